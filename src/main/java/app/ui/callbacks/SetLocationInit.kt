/*
 * Sets up the location screen. The crown icon shows only when there is no billing info. The
 * custom-data preference picks the toolbar title, decides whether the custom FAB layout is
 * visible, and chooses which fragment fills the container. Manual mode gets a
 * ManualLatLongFragment with no arguments. Otherwise a SetLocationFragment receives the current
 * location in a bundle marked neither editable nor insert.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import app.map.location.ManualLatLongFragment
import app.map.location.SetLocationFragment
import app.util.gone
import app.util.visible
import kotlinx.coroutines.CoroutineScope

class SetLocationInit(private val setLocationActivity: SetLocationActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initialUi()
    }

    private fun initialUi() {
        if (!setLocationActivity.prefs.isBillingInfo) {
            setLocationActivity.binding.customFab.crown.visible()
        }
        (setLocationActivity.binding.toolbar as CustomToolbar).title.text =
            if (setLocationActivity.prefs.isUseCustomData) setLocationActivity.getString(R.string.manual_location) else setLocationActivity.getString(
                R.string.set_location
            )
        if (setLocationActivity.prefs.isUseCustomData) {
            setLocationActivity.binding.customFab.rootLayout.visible()
        } else {
            setLocationActivity.binding.customFab.rootLayout.gone()
        }
        var fragment: Fragment
        if (setLocationActivity.prefs.isUseCustomData) {
            fragment = ManualLatLongFragment()
        } else {
            // The location is read at this moment, so the fragment gets whatever location the
            // helper holds when the screen is set up.
            val locationValue = setLocationActivity.locationHelper.currentLocation
            fragment = SetLocationFragment()
            val bundle = Bundle()
            bundle.putBoolean("arg_is_editable", false)
            bundle.putBoolean("arg_is_insert", false)
            // No local entry is passed, so the fragment starts without saved data.
            bundle.putParcelable("arg_local_data", null)
            bundle.putParcelable("arg_location_value", locationValue)
            fragment.arguments = bundle
        }
        val ft: FragmentTransaction = setLocationActivity.supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so running this again swaps the
        // fragment instead of stacking another one.
        ft.replace(setLocationActivity.binding.fragmentContainer.id, fragment, null)
        // commit schedules the transaction instead of running it at once.
        ft.commit()
    }


}
