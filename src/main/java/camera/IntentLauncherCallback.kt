/*
 * Delays starting a prepared intent until the interstitial is dismissed; kind is only stored, and
 * onAdDismissed starts the intent the same way for every kind.
 */
package camera

import android.app.Activity
import android.content.Intent
import listeners.AdShowListener

/**
 * Opens a screen once the interstitial shown before it is over (or skipped). The kind tells the
 * camera's buttons apart (0 folder, 1 settings, 2 gallery) from the media viewer's (28); each
 * opens its own intent.
 */
class IntentLauncherCallback(
    private val activity: Activity,
    private val intent: Intent,
    private val kind: Int
) : AdShowListener {
    override fun onAdDismissed() {
        activity.startActivity(intent)
    }
}
