// Stand-in for the shaded protobuf's ByteString factories (R8-shrunk name): the shared empty
// value and a copy of a byte range.
package com.google.crypto.tink.shaded.protobuf;

public final class i_2 {
    public static final ByteString c = ByteString.EMPTY;

    private i_2() {
    }

    public static ByteString c(int index, int length, byte[] data) {
        return ByteString.copyFrom(data, index, length);
    }
}
