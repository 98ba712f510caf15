package app.actions

import android.app.Activity
import android.content.Intent
import listeners.AdShowListener

/**
 * Opens a screen once the interstitial shown before it is over (shown, failed or skipped). kind
 * tells the callers apart; the gallery's media viewer passes 28.
 */
class DeferredAction(val kind: Int, val activity: Activity, val intent: Intent) : AdShowListener {
    override fun onAdDismissed() {
        activity.startActivity(intent)
    }
}
