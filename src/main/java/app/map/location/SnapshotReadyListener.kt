/*
 * Receives the Google Maps snapshot for SetLocationFragment, stores it as the fragment's mapImage
 * and enables the save button. Both modes share that first step. A null bitmap is only logged, so
 * mapImage and the save button keep their earlier state. The non-zero mode then shows a
 * confirmation message and stores the zoom in sharedPref. On a non-editable screen that is not on
 * custom data, it also publishes the image through mapImageHelper's LiveData.
 */
package app.map.location

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import ui.SnackbarHelper
import app.log.LogHolder

/**
 * mode 0 only stores the snapshot; any other mode also updates the zoom and the automatic map image.
 */
class SnapshotReadyListener(
    private val fragment: SetLocationFragment,
    private val mode: Int
) : GoogleMap.SnapshotReadyCallback {

    override fun onSnapshotReady(photo: Bitmap?) {
        when (mode) {
            0 -> {
                val fragment = fragment
                LogHolder.logger.tag(fragment.logTag)
                LogHolder.logger.debug("mapReady: bitmap")
                if (photo != null) {
                    fragment.mapImage = photo
                    fragment.binding!!.saveButton.isEnabled = true
                } else {
                    LogHolder.logger.tag(fragment.logTag)
                    LogHolder.logger.debug("mapReady: bitmap is null")
                }
            }
            else -> {
                val fragment = fragment
                LogHolder.logger.tag(fragment.logTag)
                LogHolder.logger.debug("mapReady: bitmap")
                if (photo != null) {
                    fragment.mapImage = photo
                    fragment.binding!!.saveButton.isEnabled = true
                    SnackbarHelper.showMessage(fragment.binding!!.expandablePanel, fragment.getString(2131886554))
                    // Only zoom levels from 14 to 19 inclusive are stored: a savedZoom of 16.5 is
                    // written, while 12.0 or 20.0 leaves the stored mapZoom unchanged.
                    fragment.savedZoom.takeIf { it in 14f..19f }
                        ?.let {
                            fragment.sharedPref.mapZoom = fragment.savedZoom
                            LogHolder.logger.tag(fragment.logTag)
                            LogHolder.logger.debug("onclick: ${fragment.sharedPref.mapZoom}")
                        }
                    if (fragment.isEditable.not()) {
                        // The automatic image is pushed only while prefs.isUseCustomData is false;
                        // otherwise bitmapLiveData keeps its earlier value.
                        if (fragment.mapImageHelper!!.prefs.isUseCustomData.not()) {
                            LogHolder.logger.tag("MapImageHelper")
                            LogHolder.logger.debug("customAutoImage: ${fragment.mapImageHelper!!.prefs.isUseCustomData}")
                            fragment.mapImageHelper!!.bitmapLiveData.value = photo
                        }
                    }
                } else {
                    LogHolder.logger.tag(fragment.logTag)
                    LogHolder.logger.debug("mapReady: bitmap is null")
                }
            }
        }
    }
}
