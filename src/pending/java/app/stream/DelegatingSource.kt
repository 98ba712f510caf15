/*
 * Wraps another D_2, forwarding reads, a() and close to it and counting bytes read. A closed flag
 * means the listener hears only once, with the exception on a failed read or null on close.
 */
package app.stream

import java.io.IOException
import r5.F_2
import r5.D_2
import r5.e

// Reports the end of the stream to its owner once, on close or on a failed read
internal class DelegatingSource(
    private val stream: FramedStream,
    private val delegate: D_2
) : D_2 {
    private var bytesRead = 0L
    private var closed = false

    override fun a(): F_2 {
        return delegate.a()
    }

    fun closeDelegate() {
        delegate.close()
    }

    override fun z(byteCount: Long, sink: e): Long {
        return try {
            val read = delegate.z(byteCount, sink)
            // Zero or negative results are returned untouched and not counted.
            if (read <= 0) return read
            bytesRead += read
            read
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                stream.listener.onStreamFinished(false, stream, e)
            }
            throw e
        }
    }

    override fun close() {
        // The delegate is closed on every call, even after an earlier close or failed read.
        closeDelegate()
        if (closed) return
        closed = true
        stream.listener.onStreamFinished(false, stream, null)
    }

    override fun toString(): String {
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
