/*
 * Runs one of three deferred actions chosen by kind, each using millis in its own way: a circular
 * reveal on a view that lasts millis, a call to onAudioPositionAdvancing with millis through the
 * dispatcher's b, or a formatted date written into an error message. target is cast in each
 * branch, so a target of the wrong type throws ClassCastException when run.
 */
package app.ui.deferred

import android.view.View
import android.view.ViewAnimationUtils
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.google.android.material.datepicker.D_2
import com.google.android.material.datepicker.H_2
import com.google.android.material.datepicker.e
import t1.q_2
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActionRunnable(val target: Any?, val millis: Long, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val myView = target as View
                // A circular reveal cannot start on a detached view, so a view that has left its
                // window is neither shown nor animated.
                if (myView.isAttachedToWindow) {
                    myView.visibility = View.VISIBLE
                    // Reveal is centred on the view's midpoint in its own coordinates; a 100x40
                    // view gives cx 50, cy 20.
                    val cx = myView.width / 2
                    val cy = myView.height / 2
                    // Using the larger side as the end radius covers the whole view: for a 100x40
                    // view the radius is 100, which is above the half-diagonal of about 54.
                    val radius = Math.max(myView.width, myView.height)
                    val circularReveal =
                        ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0f, radius.toFloat())
                    circularReveal.setDuration(millis)
                    circularReveal.start()
                }
            }
            1 -> {
                val t = target as AudioRendererEventListener.EventDispatcher
                t.b.onAudioPositionAdvancing(millis)
            }
            else -> {
                // Formats the date with non-breaking spaces into the error text
                val tmp: D_2
                val tmp2: e = target as e
                val cYear = H_2.d()
                val san = H_2.e(null)
                san.setTimeInMillis(millis)
                val str =
                    if (cYear[Calendar.YEAR] == san[Calendar.YEAR]) H_2.b(
                        "MMMd", Locale.getDefault()
                    ).format(Date(millis)) else q_2.n(millis)
                val sanitized = if (str.toString().asSequence().contains(' ')) str.replace(' ', 160.toChar()).toString() else str
                tmp2.b.setError(String.format(tmp2.f, sanitized))
                // target must be both an e and a D_2, because the same object is cast to each.
                tmp = target as D_2
                tmp.k.getError()
                tmp.j.a()
            }
        }
    }
}
