/*
 * Adapts a java.util.Random to the Kotlin Random API: every draw goes to the subclass's random, so
 * a subclass only has to supply that source.
 */
package app.randomsource

import java.util.Random

/** A kotlin Random whose draws come from the java.util.Random that [random] gives. */
abstract class LocaleHelper : kotlin.random.Random() {
    abstract val random: Random

    // The upper bitCount bits of a draw; 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextLong(): Long = random.nextLong()
}
