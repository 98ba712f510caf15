package app.templates

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import app.testing.AppStart
import components.ComponentSource
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J10: a card opens the viewer on its template; Apply stores it and both screens mark it. */
@RunWith(RobolectricTestRunner::class)
class TemplatesScreenTest {

    @Test
    fun pickedTemplateIsAppliedAndMarked() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as ComponentSource
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref

        val templates = Robolectric.buildActivity(TemplatesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = templates.findViewById<RecyclerView>(R.id.recycler_minimal)
        row.measure(0, 0); row.layout(0, 0, 2000, 400)
        row.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(templates).nextStartedActivity
        assertEquals(TemplatesFullActivity::class.java.name, opened.component!!.className)

        val viewer = Robolectric.buildActivity(TemplatesFullActivity::class.java, opened).setup().get()
        val apply = viewer.findViewById<View>(R.id.apply_button)
        val tick = viewer.findViewById<View>(R.id.toolbar_end_icon2)
        assertEquals(View.VISIBLE, apply.visibility)
        apply.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picked = TemplatesFullActivity.templateList!![1].num
        assertEquals(picked, prefs.selectedTemplate)
        assertEquals(View.INVISIBLE, apply.visibility)
        assertEquals(View.VISIBLE, tick.visibility)
        // The rows reload on the preference change: only the applied card shows its check.
        row.measure(0, 0); row.layout(0, 0, 2000, 400)
        val checks = (0 until row.adapter!!.itemCount).map {
            row.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.templateCheck)?.visibility
        }
        assertEquals(View.VISIBLE, checks[1])
        assertEquals(View.GONE, checks[0])
    }
}
