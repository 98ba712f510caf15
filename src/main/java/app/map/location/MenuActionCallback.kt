/*
 * Wraps one SetLocationFragment menu action as a no-argument function, with the action code fixed
 * at construction so one class can back several click targets. invoke reads the fragment's
 * context, ad manager, view model and localData only when it runs, so the fragment must still be
 * attached then; requireContext and requireActivity throw otherwise.
 */
package app.map.location

import android.content.Intent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import ui.SnackbarHelper

/**
 * action 0 opens the premium screen, 1 shows a rewarded ad, anything else saves the location.
 */
class MenuActionCallback(
    private val fragment: SetLocationFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(
                        context,
                        PremiumActivity::class.java
                    )
                )
            }
            1 -> {
                val adManager = fragment.adManager
                val activity = fragment.requireActivity()
                // Saving is left to MapSettingsCallback, which writes localData only when the
                // reward result is true; a false result saves nothing.
                adManager.showReward(activity, MapSettingsCallback(fragment))
            }
            else -> {
                // Warns instead of saving if no local data has been set yet.
                val localData = fragment.localData
                if (localData != null) {
                    fragment.viewModel.updateLocalData(localData)
                } else {
                    SnackbarHelper.showFragmentMessage(fragment, fragment.getString(R.string.no_location_marker_found_to_save))
                }
            }
        }
    }
}
