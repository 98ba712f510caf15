// Stand-in for an R8 merge of library helpers (renamed AdConfigUtil): Guava's lenient "%s"
// formatting for precondition messages and commonmark's test for a backslash-escapable character.
package a

import com.google.common.base.Strings

object AdConfigUtil {
    fun formatMessage(template: String, vararg args: Any?): String = Strings.lenientFormat(template, *args)

    /** Whether s has an ASCII punctuation character at index (which a backslash escapes). */
    fun isEscapable(index: Int, s: CharSequence): Boolean =
        index < s.length && "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~".indexOf(s[index]) >= 0
}
