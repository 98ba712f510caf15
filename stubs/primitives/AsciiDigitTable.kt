// Stand-in for Guava's Longs.AsciiDigits (private there): the digit value of each ASCII character
// (0-9, then a/A = 10 up to z/Z = 35), or -1.
package primitives

object AsciiDigitTable {
    @JvmField
    val DIGITS = ByteArray(128) { code ->
        when (code.toChar()) {
            in '0'..'9' -> code - '0'.code
            in 'a'..'z' -> code - 'a'.code + 10
            in 'A'..'Z' -> code - 'A'.code + 10
            else -> -1
        }.toByte()
    }
}
