// Stand-in for the shaded protobuf's InvalidProtocolBufferException factories (R8-shrunk name):
// the errors the array decoders throw.
package com.google.crypto.tink.shaded.protobuf;

public class C_2 extends InvalidProtocolBufferException {
    public C_2(String description) {
        super(description);
    }

    /** An invalid tag (field number zero or an unknown wire type). */
    public static C_2 a() {
        return new C_2("Protocol message contained an invalid tag (zero).");
    }

    /** A length prefix below zero. */
    public static C_2 e() {
        return new C_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** A group that ends without its matching end-group tag. */
    public static C_2 f() {
        return new C_2("Protocol message end-group tag did not match expected tag.");
    }

    /** Input that ends inside a field. */
    public static C_2 g() {
        return new C_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
