/*
 * Refreshes the timestamp, clears FragmentUtils.enabled, then loads the custom location only when
 * custom data is enabled, passing TemplateSettingsAction code 14 as its callback.
 */
package app.ui.callbacks

import app.util4.FragmentUtils
import timestamps.updateTimestamp
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

suspend fun CustomDataSyncJob(
    activity: TemplateSettingsActivity
) {
    updateTimestamp()
    FragmentUtils.enabled = false

    if(activity.sharedPref().isUseCustomData)
    activity.locationHelper.loadCustomLocation(activity, TemplateSettingsAction(activity, 14))
}
