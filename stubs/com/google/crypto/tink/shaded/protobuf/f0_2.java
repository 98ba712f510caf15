// Stand-in for the shaded protobuf's UnknownFieldSetLite (R8-shrunk name): the fields a parser
// keeps without knowing them, in the order read.
package com.google.crypto.tink.shaded.protobuf;

import java.util.ArrayList;
import java.util.List;

public final class f0_2 {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    /** A new empty set. */
    public static f0_2 c() {
        return new f0_2();
    }

    /** Stores one field under its tag. */
    public void d(int tag, Object value) {
        // Stores without a mutability check, unlike protobuf, whose set throws once made
        // immutable.
        tags.add(tag);
        values.add(value);
    }
}
