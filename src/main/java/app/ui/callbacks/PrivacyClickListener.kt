/*
 * Handles clicks on the privacy screen with behaviour fixed by mode. Mode 0 smooth-scrolls the
 * bottom scroller back to the top. Mode 1 records acceptance and then either opens the home screen
 * or just closes, depending on openedFromIntent. Any other mode opens the privacy URL in a custom
 * tab.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.yield
import app.screens.UiUtils
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity
import kotlinx.coroutines.launch

class PrivacyClickListener(
    val activity: PrivacyActivity,
    val mode: Int

) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // smooth-scroll back to the top
                (activity.binding.bottomScroller as androidx.core.widget.NestedScrollView).apply {
                    // smoothScrollBy takes offsets relative to the current position, so negating
                    // the current scroll lands at the origin: a scrollY of 400 gives dy = -400.
                    val dx = 0 - scrollX
                    val dy = 0 - scrollY
                    smoothScrollBy(
                        dx,
                        dy
                    )
                }
            }

            1 -> {
                activity.lifecycleScope.launch {
                    // Acceptance is stored before either branch, so it is saved whether the screen
                    // opens home or only finishes.
                    activity.settings.isPrivacyAccepted = true
                    when (activity.openedFromIntent) {
                        true -> {
                            // When opened from startup, lets pending work run before starting the
                            // home screen.
                            yield()
                            activity.startActivity(
                                Intent(activity, HomeActivity::class.java)
                            )
                            // Finishing after starting HomeActivity removes the privacy screen
                            // from the back stack.
                            activity.finish()
                        }

                        false -> activity.finish()
                    }
                }
            }

            else -> {
                // The URL is read from a string resource on each click.
                val url =
                    activity.resources.getString(R.string.url_pref_privacy)
                UiUtils.openCustomTab(activity, url)
            }
        }
    }
}
