/*
 * One callback, called once per rewarded-ad attempt with its outcome.
 */
package listeners

/**
 * Told the outcome of a rewarded ad: true when the user may have the reward (earned, or no ad was
 * allowed), false when the ad failed.
 */
interface AdRewardListener {
    fun onRewardResult(rewarded: Boolean)
}
