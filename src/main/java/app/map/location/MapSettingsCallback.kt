package app.map.location

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import listeners.AdRewardListener
import ui.SnackbarHelper

/**
 * After the set-location menu's rewarded ad: the fragment's place is saved once the reward is
 * given. (The first commit's whole class, written against an older map-settings listener that
 * nothing calls, stays under src/pending.)
 */
class MapSettingsCallback(private val fragment: SetLocationFragment) : AdRewardListener {

    override fun onRewardResult(rewarded: Boolean) {
        val fragment = fragment
        // Data is saved only when the ad was closed with a reward; otherwise nothing is stored.
        if (rewarded) {
            SnackbarHelper.showResMessage(fragment.requireContext(), R.string.rewarded_successful)
            fragment.viewModel.updateLocalData(fragment.localData!!)
        }
    }
}
