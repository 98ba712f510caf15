/*
 * An AdShowListener whose dismissal hook finishes the held activity, so leaving waits until the ad
 * is over.
 */
package app.ui.callbacks

import android.app.Activity
import listeners.AdShowListener

/** Leaves the screen once the interstitial shown on the way out is over (or was skipped). */
class ExitCallback(private val activity: Activity) : AdShowListener {
    override fun onAdDismissed() {
        activity.finish()
    }
}
