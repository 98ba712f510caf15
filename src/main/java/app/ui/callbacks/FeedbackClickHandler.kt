/*
 * Handles the feedback screen's buttons: action 0 closes the activity, and any other action builds
 * a plain-text report from the checked chips, the comment and device details, then offers it
 * through a mail chooser limited to the Gmail package. A comment shorter than five characters
 * sends nothing; the field shows an error and a DispatchRunnable is posted for later.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import app.dispatch.DispatchRunnable
import ui.SnackbarHelper

class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 closes the screen, any other action sends the feedback
        if (action == 0) {
            activity.finish()
            return
        }
        with(activity) { with(binding) {
        // Five characters is the minimum comment length; shorter input skips building the email
        // entirely.
        if(commentEdit.length() >= 5) {
            var queries = getString(R.string.commentFull)
            val issueList = ArrayList<String>()


            for (chip in listOf(chip1,chip2,chip3,chip4,chip5)) {
                if (chip.isChecked) {
                    issueList.add(chip.text.toString())
                }
            }


            if (issueList.isNotEmpty()) {
                // Example: with chip2 and chip4 checked, this appends "Issues: [text2, text4]"
                // after the commentFull string, using the list's toString format.
                queries = "\n${queries}Issues: $issueList\n"
            }
            queries = "\n$queries\nAdditional Comments: ${commentEdit.text}"

            // The version name is read from the installed package's info at the moment of sending.
            queries += "\n\n${getString(R.string.appVersion)}: v${packageManager.getPackageInfo(packageName, 0).versionName}\n"
            queries += "${getString(R.string.androidVersion)}: ${Build.VERSION.SDK_INT}\n"
            queries += "${getString(R.string.deviceName)}: ${Build.DEVICE}"

            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(resources?.getString(R.string.emailId)))
                intent.putExtra(Intent.EXTRA_SUBJECT, resources?.getString(R.string.emailSubject))
                intent.putExtra(Intent.EXTRA_CC, resources?.getString(R.string.emailId))
                intent.putExtra(Intent.EXTRA_TEXT, queries)
                intent.type = "text/html"
                intent.setPackage("com.google.android.gm")
                // Any exception thrown while building or starting the intent is shown as a
                // snackbar instead of propagating.
                startActivity(Intent.createChooser(intent, "Send mail"))
            } catch (e: Exception) {
                SnackbarHelper.showBottomMessage(activity, "Failed to send Email")
            }
        }
        else{
            val errorMessage = resources?.getString(R.string.enter_reason)
            // Posts DispatchRunnable with code 24 to the main looper after 5000 ms; the error text
            // is set immediately after posting.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(activity, 24), 5000)
            commentEdit.error = errorMessage
        }
    } } }
}
