package app.evtavia

import app.randomsource.LocaleHelper
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Nothing is stored here; every call asks ThreadLocalRandom for the calling thread's generator, so
 * no field is shared between threads.
 */
class ThreadLocalRandomSource : LocaleHelper() {

    // Always use thread local random instance
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(inclusiveMin: Int, exclusiveMax: Int): Int {
        // Always thread local random
        return ThreadLocalRandom.current().nextInt(inclusiveMin, exclusiveMax)
    }

    override fun nextLong(inclusiveMin: Long, exclusiveMax: Long): Long {
        // Always thread local random
        return ThreadLocalRandom.current().nextLong(inclusiveMin, exclusiveMax)
    }
}
