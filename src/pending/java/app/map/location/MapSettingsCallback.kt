/*
 * Routes a map-settings dialog and a rewarded ad back to SetLocationFragment. A chosen map type is
 * saved, applied to the GoogleMap if one exists, then handled like a tap on the map image view. A
 * granted reward shows a message and saves localData, which must be non-null.
 */
package app.map.location

import app.ads2.AdRewardListener
import app.screens.MapSettingsListener
import ui.showResMessage
import ui.showToast

class MapSettingsCallback(private val fragment: SetLocationFragment) :
    MapSettingsListener, AdRewardListener {

    override fun onMapTypeSelected(mapType: Int) {
        val fragment = fragment
        fragment.mapSettings().setMapTypes(mapType)
        fragment.googleMap?.mapType = mapType
        fragment.onClick(fragment.binding!!.mapImageView)
    }

    override fun onDialogResult(isCloseAd: Boolean) {
        val fragment = fragment
        if (isCloseAd) {
            showResMessage(fragment.binding!!.root.context, R.string.rewarded_successful)
            fragment.viewModel.saveLocalData(fragment.localData!!)
        }
    }

    override fun onDialogDismissed() {
        val fragment = fragment
        fragment.viewModel.saveLocalData(fragment.localData!!)
        fragment.showToast(fragment.getString(R.string.no_location_marker_found_to_save))
    }
}
