/*
 * A plain function that runs after the stamp image is written: it shows the save-success string as
 * a bottom message on the template settings screen.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import ui.SnackbarHelper

/** After the stamp PNG is written: tells the user it was saved. */
fun ScanMediaCoroutine(activity: TemplateSettingsActivity) {
    SnackbarHelper.showBottomMessage(activity, activity.getString(R.string.save_success))
}
