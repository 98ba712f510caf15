/*
 * Always refreshes the timestamp; only when custom data is enabled does it format the stored
 * latitude and longitude in the chosen format and show them as "lat , long" on the flagSix row,
 * which otherwise stays unchanged.
 */
package app.ui.callbacks

import app.location.LocationFormatter
import timestamps.updateTimestamp
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

suspend fun TemplateLocationUpdater(
    activity: TemplateSettingsActivity
) {
    updateTimestamp()
    if(activity.sharedPref().isUseCustomData){
        val (latitudeStr,longitudeStr) = LocationFormatter.formatCoordinates(
                                        activity.sharedPref().latitude,
                                        activity.sharedPref().longitude,
                                        activity.sharedPref().latLongFormat)

        with(activity.binding) {
            flagSix.dis.text = latitudeStr + " , " + longitudeStr
        }
    }
}
