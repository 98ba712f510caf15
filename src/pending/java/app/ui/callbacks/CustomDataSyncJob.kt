package app.ui.callbacks

import common.equalizeTimestamps
import timestamps.updateTimestamp
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

suspend fun CustomDataSyncJob(
    activity: TemplateSettingsActivity
) {
    updateTimestamp()
    // Cleared after updateTimestamp so the next comparison treats the timestamps as distinct.
    equalizeTimestamps = false

    // The load only happens with custom data on.
    if(activity.sharedPref().isUseCustomData)
    activity.customDataHelper().load(activity, templateSettingsAction(activity, 14))
}
