/*
 * Reacts to a changed preference key on the home screen and does nothing for a null key or an
 * unlisted key. A custom-data toggle or a custom address change reloads the custom location in the
 * activity's lifecycle scope. A map type or zoom change redraws the map, and a marker change
 * updates the marker image. When custom data is off, the custom-data and map branches instead set
 * FragmentUtils.enabled to false.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import ui.SnackbarHelper
import app.callbacks2.BitmapEncoder
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import app.util4.FragmentUtils
import kotlinx.coroutines.launch
import app.log.LogHolder

class MapPrefsChangeHandler(
    private val key: String?,
    private val activity: HomeActivity
) {
    fun run() {
        if (key == null) return

        when (key) {
            "isUseCustomData" -> {
                // Turning custom data on starts an asynchronous load whose completion lambda is
                // empty, so nothing here waits for it.
                if (activity.sharedPref().isUseCustomData) {
                    activity.lifecycleScope.launch {
                        activity.locationHelper.loadCustomLocation(activity) {}
                    }
                } else {
                    LogHolder.logger.tag("MapImageHelper")
                    LogHolder.logger.debug("onSharedPreferenceChanged: values changes for map call")
                    FragmentUtils.enabled = false
                }
            }

            "customNumberAddress" -> {
                // It reloads only when the stored custom address differs from the activity's
                // lastTimestamp and custom data is on. Otherwise it only logs.
                if (activity.lastTimestamp != activity.sharedPref().customNumberAddress
                    && activity.sharedPref().isUseCustomData
                ) {
                    LogHolder.logger.tag("customProcess")
                    LogHolder.logger.debug("customNumberAddress is changed")
                    activity.lifecycleScope.launch {
                        activity.locationHelper.loadCustomLocation(activity) {}
                    }
                } else {
                    LogHolder.logger.tag("customProcess")
                    LogHolder.logger.debug("not called")
                }
            }

            "mapTypes", "mapZoom" -> {
                // With custom data on, a message is shown and the map is rebuilt from the latitude
                // and longitude stored in preferences.
                if (activity.sharedPref().isUseCustomData) {
                    SnackbarHelper.showBottomMessage(
                        activity,
                        activity.getString(2131886266)
                    )
                    activity.mapImageHelper.initMap(
                        LocationValue(activity.sharedPref().latitude, activity.sharedPref().longitude)
                    )
                } else {
                    LogHolder.logger.tag("MapImageHelper")
                    LogHolder.logger.debug("onSharedPreferenceChanged: values changes for map call")
                    FragmentUtils.enabled = false
                }
            }

            "markerIcon" -> {
                LogHolder.logger.tag("MapImageHelper")
                LogHolder.logger.debug("onSharedPreferenceChanged: $key")
                // -1542 marks a custom marker that is stored as a bitmap
                if (activity.sharedPref().markerIcon != -1542) {
                    // Any other value is used as an index into the marker icon table. In the
                    // bitmap branch, a missing stored bitmap leaves the image unchanged.
                    val icon = MarkerActivity.markerIcons[activity.sharedPref().markerIcon]
                    activity.binding.markerImage.setImageResource(icon)
                } else {
                    activity.sharedPref().markerBitmap?.let {
                        val bitmap = BitmapEncoder.decode(it)
                        activity.binding.markerImage.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }
}
