/*
 * Every call goes through one Logger2. logger, log, tree and instance are the same object, so tag
 * and log calls under any of these names act on that one logger. treeArray is volatile, so readers
 * pick up a replaced snapshot without locking.
 */
package app.log

/**
 * The app's log front: the trees planted so far and one forest logger that fans every call out to
 * them. Nothing is planted by default, so logging is silent until MyApplication plants a tree.
 */
object LogHolder {
    @JvmField
    val trees = ArrayList<LogTree>()

    /** Snapshot of trees, replaced as a whole under the trees lock. */
    @JvmField
    @Volatile
    var treeArray: Array<LogTree> = emptyArray()

    /**
     * A fixed-size list over the snapshot current at the time of the call. A later replacement of
     * treeArray is not reflected in it.
     */
    val num: List<LogTree>
        get() = treeArray.asList()

    @JvmField
    val logger = Logger2()

    @JvmField
    val log = logger

    @JvmField
    val tree = logger

    @JvmField
    val instance = logger

    @JvmStatic
    fun setTag(tag: String): Logger2 = logger.tag(tag)

    @JvmStatic
    fun tag(tag: String): Logger2 = logger.tag(tag)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = logger.debugMessage(message, *args)

    @JvmStatic
    fun debugMessage(message: String?, vararg args: Any?) = logger.debugMessage(message, *args)

    @JvmStatic
    fun debug(t: Exception?) = logger.debug(t)

    @JvmStatic
    fun errorWithArgs(t: Exception?, message: String?, vararg args: Any?) = logger.errorWithArgs(t, message, *args)

    @JvmStatic
    fun logException(t: Exception?) = logger.error(t)
}
