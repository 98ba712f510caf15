/*
 * When no tag was set, tags each line with the file and line of the first stack frame outside the
 * logging classes, for example "(Foo.kt:42)".
 */
package app.log

import java.util.regex.Pattern

abstract class StackTagTree : LogTree() {
    val IGNORED_PACKAGES = listOf(
        LogHolder::class.java.name,
        Logger2::class.java.name,
        LogTree::class.java.name,
        StackTagTree::class.java.name
    )


    final override fun popTag(): String {
        var tag = super.popTag()
        if (tag == null) {
            // Tag with the first caller outside the logging classes
            val element = Throwable().stackTrace.first {
                // Class names must match exactly, and first throws if every frame matches.
                it.className !in IGNORED_PACKAGES
            }
            tag = "(${element?.fileName}:${element.lineNumber})"
        }
        return tag
    }

    companion object {
        private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    }
}
