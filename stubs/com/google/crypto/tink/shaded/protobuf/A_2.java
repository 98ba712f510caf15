// Stand-in for the shaded protobuf's Internal (R8-shrunk name): its UTF-8 charset, which the
// array decoders read.
package com.google.crypto.tink.shaded.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class A_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private A_2() {
    }
}
