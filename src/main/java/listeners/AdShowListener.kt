/*
 * A single callback with no arguments, from which the caller resumes its flow.
 */
package listeners

/**
 * Told when an interstitial attempt is over (shown and closed, failed, or skipped), so the caller
 * can go on.
 */
interface AdShowListener {
    fun onAdDismissed()
}
