/*
 * Wraps a home-screen action as a Runnable so that a prompt can run it later; run passes the
 * stored kind to runHomeAction.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity

/** One of the home screen's deferred actions (runHomeAction's kinds), run when a prompt is answered. */
class DialogCallback(private val activity: HomeActivity, private val kind: Int) : Runnable {
    override fun run() {
        runHomeAction(activity, kind)
    }
}
