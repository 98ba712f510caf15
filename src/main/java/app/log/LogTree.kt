/*
 * Formats debug, error and assert events into one line each and passes it, with a per-thread tag,
 * to the println a subclass supplies. Every entry point funnels into log, which pops the tag,
 * formats the text with its args, appends any exception's stack trace, and drops calls that carry
 * neither text nor exception.
 */
package app.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

abstract class LogTree {

    open fun debug(t: Exception?) {
        log(Log.DEBUG, t,null)
    }

    open fun debugWithArgs(t: Exception?, vararg args: Any?) {
        // The fixed text has no format specifiers, so String.format leaves the args out of the
        // output.
        log(Log.DEBUG, t, "Location stopLive Updates", *args)
    }

    open fun debugMessage(message: String?, vararg args: Any?) {
        log(Log.DEBUG,null, message, *args)
    }

    open fun error(t: Exception?) {
        log(Log.ERROR, t,null)
    }

    open fun errorWithArgs(t: Exception?, message: String?, vararg args: Any?) {
        log(Log.ERROR, t,message, *args)
    }

    open fun errorMessage(message: String?, vararg args: Any?) {
        log(Log.ERROR,null, message, *args)
    }

    abstract fun println(priority: Int, tag: String?, message: String)

    fun log(priority: Int, t: Exception?, message: String?, vararg args: Any?) {
        // Consume tag even when message is null
        val tag: String? = popTag()

        var message = message
        // Example: "id %d" with args (5) and an exception gives "id 5", a newline, then the trace.
        // Without args the text is not formatted, so a literal % is kept as is.
        if (message != null && message.isNotEmpty()) {
            if (args.isNotEmpty()) {
                message = String.format(message, *args)
            }
            if (t != null) {
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                t.printStackTrace(pw)
                pw.flush()
                val trace = sw.toString()
                message += "\n" + trace
            }
        } else {
            if (t != null) {
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                t.printStackTrace(pw)
                pw.flush()
                message = sw.toString()
            } else {
                return
            }
        }
        println(priority, tag, message)
    }

    open fun popTag(): String? {
        val tag: String? = currentTag.get()
        if (tag != null) {
            currentTag.remove()
        }
        return tag
    }

    open fun wtf(t: Exception?) {
        log(Log.ASSERT, t,null)
    }
    /**
     * This is a ThreadLocal, so a tag set on one thread labels only that thread's next log call,
     * and popTag clears it once read.
     */
    val currentTag = ThreadLocal<String?>()
}
