/*
 * After a fixed five-second pause, routes from the start screen to onboarding on first launch, or
 * to the privacy screen while privacy is not accepted, or otherwise to home. It then finishes the
 * start activity, so going back does not return to it.
 */
package app.ui.callbacks

import android.content.Intent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.OnboardingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.StartActivity
import kotlinx.coroutines.delay

class StartNavigationCoroutine(private val activity: StartActivity) {
    suspend fun run() {
        delay(5000)
        val intent = when {
            // First launch takes priority even if privacy is unaccepted. The privacy screen gets
            // intentFrom set to true.
            activity.sharedPref().isFirstTimeLaunch -> {
                Intent(activity, OnboardingActivity::class.java)
            }

            !activity.sharedPref().isPrivacyAccepted -> {
                Intent(activity, PrivacyActivity::class.java).apply {
                    putExtra("intentFrom", true) }
            }

            else -> {
                Intent(activity, HomeActivity::class.java)
            }
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
