/*
 * Reacts to one changed preference key by updating the matching part of CameraActivity: custom
 * location, map image, grid, tap gesture, audio mode, grid colour or preview layout. A null key or
 * an unlisted key does nothing. Several branches clear FragmentUtils.enabled before reloading
 * location or map data.
 */
package app.ui.callbacks

import app.util4.FragmentUtils
import ui.SnackbarHelper
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.otaliastudios.cameraview.controls.Audio
import timber.log.Timber

class PreferenceChangeJob(
    private val activity: CameraActivity, private val key: String?
) {
    fun run() {
        if (key == null) return
        when (key) {
            "customNumberAddress" -> {
                // The address is reloaded only when it differs from the activity's cached copy and
                // custom data is on. Updating the cache first means a repeat notice with the same
                // value is skipped.
                if (activity.customNumberAddress != activity.prefs.customNumberAddress) {
                    if (activity.prefs.isUseCustomData) {
                        activity.customNumberAddress = activity.prefs.customNumberAddress
                        FragmentUtils.enabled = false
                        // The custom location loads first, and location updates start only in its
                        // completion callback.
                        activity.locationHelper.loadCustomLocation(
                            activity
                        ) { activity.locationHelper.startLocationUpdates() }
                    }
                }
            }

            "mapTypes", "mapZoom" -> {
                // With custom data on, a bottom message is shown and the map is rebuilt at the
                // stored coordinates. Otherwise only the flag is cleared.
                if (activity.prefs.isUseCustomData ) {
                    SnackbarHelper.showBottomMessage(
                        activity, activity.getString(R.string.touch_for_update)
                    )
                    activity.mapImageHelper.initMap(
                        LocationValue(
                            activity.prefs.latitude,
                            activity.prefs.longitude
                        )
                    )
                } else {
                    Timber.tag("MapImageHelper").d("onSharedPreferenceChanged: values changes for map call")
                    FragmentUtils.enabled = false
                }
            }

            "cameraGrid" -> {
                activity.updateGrid()
            }

            "isUseCustomData" -> {
                // Turning custom data on follows the changed-address path without its change
                // check.
                if (activity.prefs.isUseCustomData) {
                    activity.customNumberAddress = activity.prefs.customNumberAddress
                    FragmentUtils.enabled = false
                    activity.locationHelper.loadCustomLocation(
                        activity
                    ) { activity.locationHelper.startLocationUpdates() }
                } else {
                    Timber.tag("MapImageHelper").d("onSharedPreferenceChanged: values changes for map call")
                    FragmentUtils.enabled = false
                }
            }

            "tapAction" -> {
                activity.applyTapGesture()
            }

            "cameraAudio" -> {
                val cameraView = activity.binding.cameraView
                // Example: 0 gives OFF and 2 gives MONO, while any value outside 0..2, such as 3
                // or -1, falls to STEREO.
                cameraView.audio = when (activity.prefs.cameraAudio) {
                    0 -> Audio.OFF
                    1 -> Audio.ON
                    2 -> Audio.MONO
                    else -> Audio.STEREO
                }
            }

            "cameraGridColor" -> {
                activity.binding.cameraView.setGridColor(activity.prefs.cameraGridColor)
            }

            "isTemplateTop" -> CameraActivity.adjustPreviewLayout(activity, false)
        }
    }
}
