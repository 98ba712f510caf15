/*
 * Handles how the reward sheet's ad load ended: isRewardLoaded is cleared in either case, and only
 * a success runs onCoinsClick, if set, and dismisses the sheet.
 */
package callbacks

import app.screens.RewardInfoFragment

/**
 * Hears how the reward ad load of the reward sheet ended: a reward unlocks like a coin would, a
 * failure lets the user try again.
 */
class RewardAdCallback(val fragment: RewardInfoFragment) : AdLoadListener {
    override fun onLoadResult(success: Boolean) {
        fragment.isRewardLoaded = false
        if (success) {
            fragment.onCoinsClick?.invoke()
            fragment.dismiss()
        }
    }
}
