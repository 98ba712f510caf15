/*
 * Fixed build switches read through static calls, plus three mutable process-wide fields:
 * mapsInitialized starts false in every process and is set by the code that initializes Maps,
 * maxImageCount is shared by every reader, and minImageSize 0 means no file is left out for its
 * size.
 */
package config

/**
 * Build-wide switches that the ad, billing, map and picker code read. This build is a release
 * build: live ad settings, the hour-based ad windows, and no billing override.
 */
object AdConfigUtil {

    /** True in test builds, which use short fixed ad windows instead of adHour. */
    @JvmStatic
    fun isTest(): Boolean = false

    /** True in debug builds, which use the test ad ids and turn every ad switch on. */
    @JvmStatic
    fun isDebug(): Boolean = false

    /**
     * Returns the same value as isDebug, so the two can never disagree.
     */
    @JvmStatic
    fun isDebugBuild(): Boolean = isDebug()

    /**
     * Whether the stored premium flag is left alone by BillingManager. Always false: premium is
     * decided by the billing results only.
     */
    @JvmStatic
    fun isBillingOverridden(): Boolean = false

    /** Set once the Maps SDK has been initialized in this process. */
    @JvmField
    var mapsInitialized: Boolean = false

    /** Most photos the collage picker lets the user pick (a screen may pass another limit). */
    @JvmField
    var maxImageCount: Int = 9

    /** Smallest file size in bytes the picker lists. */
    @JvmField
    var minImageSize: Int = 0
}
