/*
 * Walks from the template list to the full-screen viewer and through applying a template, then
 * checks the stored selection, the coin count and the marks on both screens. The @Before step
 * starts Firebase, takes the shared preference store from the injection component and reports the
 * device on Wi-Fi. openRow builds the list and lays out one row. openViewer clicks a card, checks
 * which activity was started and builds the viewer from that same intent, so the viewer gets the
 * card's extras. The tests cover the reward sheet, the coin shortcut and the premium path.
 */
package app.templates

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import app.screens.RewardInfoFragment
import app.testing.AppStart
import components.ComponentSource
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A card opens the viewer on its template; Apply stores it (after the reward step, unless
 * premium, or through a coin) and both screens mark it.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesScreenTest {

    /**
     * The same instance the screens inject, so writes made here are what they read.
     */
    private lateinit var prefs: SharedPref
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication()
        prefs = ((app as ComponentSource).component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        // Marks the device online over Wi-Fi before any screen is built.
        AppStart.onWifi()
    }

    private fun openRow(): Pair<TemplatesActivity, RecyclerView> {
        val templates = Robolectric.buildActivity(TemplatesActivity::class.java).setup().get()
        idle()
        val row = templates.findViewById<RecyclerView>(R.id.recycler_minimal)
        // Measuring and laying out in a 2000 by 400 box binds holders so the cards can be clicked
        // by position.
        row.measure(0, 0); row.layout(0, 0, 2000, 400)
        return templates to row
    }

    private fun openViewer(templates: TemplatesActivity, row: RecyclerView, position: Int): TemplatesFullActivity {
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Robolectric does not launch the next activity itself; the intent is read back from the
        // shadow and used to build the viewer.
        val opened = shadowOf(templates).nextStartedActivity
        assertEquals(TemplatesFullActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(TemplatesFullActivity::class.java, opened).setup().get()
    }

    @Test
    fun pickedTemplateIsAppliedAfterTheRewardStepAndMarked() {
        val (templates, row) = openRow()
        val viewer = openViewer(templates, row, 1)
        val apply = viewer.findViewById<View>(R.id.apply_button)
        val tick = viewer.findViewById<View>(R.id.toolbar_end_icon2)
        val before = prefs.selectedTemplate
        assertEquals(View.VISIBLE, apply.visibility)
        apply.performClick()
        idle()

        // Without premium the reward sheet comes first and nothing is stored yet.
        val sheet = viewer.supportFragmentManager.fragments.filterIsInstance<RewardInfoFragment>().single()
        assertEquals(before, prefs.selectedTemplate)
        // Its confirm asks for the rewarded ad; none fills, and AdManager's answer lets the user on.
        sheet.requireView().findViewById<View>(R.id.confirmButton).performClick()
        idle()

        // The viewer's static list at index 1 matches the card that was opened, and its num is the
        // value that must be stored.
        val picked = TemplatesFullActivity.templateList!![1].num
        assertEquals(picked, prefs.selectedTemplate)
        // Once the template is applied, the Apply button hides and the toolbar tick shows.
        assertEquals(View.INVISIBLE, apply.visibility)
        assertEquals(View.VISIBLE, tick.visibility)
        // The rows reload on the preference change: only the applied card shows its check.
        row.measure(0, 0); row.layout(0, 0, 2000, 400)
        // A null entry stands for a position with no bound holder.
        val checks = (0 until row.adapter!!.itemCount).map {
            row.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.templateCheck)?.visibility
        }
        assertEquals(View.VISIBLE, checks[1])
        assertEquals(View.GONE, checks[0])
    }

    @Test
    fun theCoinShortcutSpendsACoinAndApplies() {
        // Two coins, so spending one must leave 1.
        prefs.coinsCounts = 2
        val (templates, row) = openRow()
        val viewer = openViewer(templates, row, 1)
        viewer.binding.applyButton.performClick()
        idle()
        val sheet = viewer.supportFragmentManager.fragments.filterIsInstance<RewardInfoFragment>().single()
        // Tapping the coin text applies the template by spending a coin instead of going through
        // the ad.
        sheet.requireView().findViewById<View>(R.id.coinsText).performClick()
        idle()
        assertEquals(1, prefs.coinsCounts)
        assertEquals(TemplatesFullActivity.templateList!![1].num, prefs.selectedTemplate)
        assertEquals(View.VISIBLE, viewer.binding.toolbar.endIcon2.visibility)
    }

    @Test
    fun premiumAppliesAtOnceArrowsStopAtTheEndsAndSettingsOpen() {
        // Premium skips the reward sheet entirely.
        prefs.isBillingInfo = true
        val (templates, row) = openRow()
        val viewer = openViewer(templates, row, 0)
        val last = TemplatesFullActivity.templateList!!.size - 1

        // Prev on the first page must leave the pager at 0.
        viewer.binding.prevArrow.performClick()
        assertEquals(0, viewer.binding.pager.currentItem)
        // One more Next click than the index of the last page, so the final click tests that
        // paging stops at the end.
        repeat(last + 1) { viewer.binding.nextArrow.performClick() }
        assertEquals(last, viewer.binding.pager.currentItem)
        // The title shows the one-based position over the page count.
        assertEquals("${last + 1} / ${last + 1}", viewer.binding.toolbar.title.text.toString())

        val picked = TemplatesFullActivity.templateList!![last].num
        // Ensures that Apply actually changes the stored value.
        assertNotEquals(picked, prefs.selectedTemplate)
        // No idle is needed here: with premium the value is stored during the click and no
        // RewardInfoFragment is added.
        viewer.binding.applyButton.performClick()
        assertEquals(picked, prefs.selectedTemplate)
        assertEquals(0, viewer.supportFragmentManager.fragments.filterIsInstance<RewardInfoFragment>().size)

        // The toolbar end icon must start TemplateSettingsActivity.
        viewer.binding.toolbar.endIcon.performClick()
        assertEquals(TemplateSettingsActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component!!.className)
    }
}
