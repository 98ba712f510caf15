/*
 * Sends each logging call on to every tree in LogHolder.num instead of printing anything itself,
 * and adds the short aliases that callers use. setTag stores a tag per thread on each tree, and
 * that tree's next log call consumes it. So setTag must come right before the call it labels, on
 * the same thread.
 */
package app.log

class Logger2 : LogTree() {

        override fun debug(t: Exception?) {
            LogHolder.num.forEach {
                it.debug(t)
            }
        }

        override fun debugWithArgs(t: Exception?, vararg args: Any?) {
            LogHolder.num.forEach {
                it.debugWithArgs(t, *args)
            }
        }

        override fun debugMessage(message: String?, vararg args: Any?) {
            LogHolder.num.forEach {
                it.debugMessage(message, *args)
            }
        }

        override fun error(t: Exception?) {
            LogHolder.num.forEach {
                it.error(t)
            }
        }

        override fun errorWithArgs(t: Exception?, message: String?, vararg args: Any?) {
            LogHolder.num.forEach {
                it.errorWithArgs(t, message, *args)
            }
        }

        override fun errorMessage(message: String?, vararg args: Any?) {
            LogHolder.num.forEach {
                it.errorMessage(message, *args)
            }
        }

        override fun wtf(t: Exception?) {
            LogHolder.num.forEach {
                it.wtf(t)
            }
        }

        /**
         * This throws, so nothing may reach the inherited log(priority, ...) on Logger2 itself.
         * Every entry above forwards to the trees instead.
         */
        override fun println(priority: Int, tag: String?, message: String){
            throw AssertionError()
        }

        fun setTag(tag: String) {
            LogHolder.num.forEach {
                it.currentTag.set(tag)
            }
        }

        // The names callers use for the calls above.
        fun tag(tag: String): Logger2 = apply { setTag(tag) }
        fun log(message: String?, vararg args: Any?) = debugMessage(message, *args)
        fun debug(message: String?, vararg args: Any?) = debugMessage(message, *args)
        /**
         * LogTree has no INFO entry point, so this calls each tree's log directly with that
         * priority.
         */
        fun info(message: String?, vararg args: Any?) = LogHolder.num.forEach { it.log(android.util.Log.INFO, null, message, *args) }
        fun error(message: String?, vararg args: Any?) = errorMessage(message, *args)
}
