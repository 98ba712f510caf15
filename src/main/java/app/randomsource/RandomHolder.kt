package app.randomsource

import java.util.Random

class RandomHolder : LocaleHelper() {

    // One Random instance per thread, created on first access
    val threadLocal: ThreadLocal<Random> =
        ThreadLocal.withInitial { Random() }

    /**
     * Each thread gets its own Random, so callers on different threads never contend for one
     * instance.
     */
    override val random: Random
        get() = threadLocal.get()
}
