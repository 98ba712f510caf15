// Stand-in for the shaded protobuf's Utf8 processor (R8-shrunk name): strict UTF-8 decoding of a
// byte range.
package com.google.crypto.tink.shaded.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public final class r0_2 {
    public static final r0_2 a = new r0_2();

    /** Decodes bytes[index until index + size]; malformed UTF-8 is an error, not a replacement. */
    public String e(int index, int size, byte[] bytes) throws C_2 {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, size)).toString();
        } catch (CharacterCodingException e) {
            throw new C_2("Protocol message had invalid UTF-8.");
        }
    }
}
