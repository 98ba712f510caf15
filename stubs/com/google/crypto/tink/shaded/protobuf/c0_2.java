// Stand-in for the shaded protobuf's Schema (R8-shrunk name): the calls the array decoders make
// on a message schema.
package com.google.crypto.tink.shaded.protobuf;

import decoding.DecoderState;
import java.io.IOException;

public interface c0_2<T> {
    T newInstance();

    void makeImmutable(T message);

    /** Merges the bytes data[position until limit] into message. */
    void c(T message, byte[] data, int position, int limit, DecoderState state) throws IOException;
}
