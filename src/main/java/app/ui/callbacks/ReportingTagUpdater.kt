/*
 * Refreshes the timestamp, shows the stored reporting tag on the flagFourteen row, then re-renders
 * the template through the activity's renderer.
 */
package app.ui.callbacks

import timestamps.updateTimestamp
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

suspend fun ReportingTagUpdater(
    activity: TemplateSettingsActivity
) {
    updateTimestamp()
    with(activity.binding){
        flagFourteen.dis.text = "${activity.sharedPref().reportingTag}"
    }
    activity.renderer.render(activity,null)
}
