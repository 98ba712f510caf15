/*
 * Checks that Home's back press shows the rating dialog once enough days have passed since first
 * launch. It also checks that a low star rating is handed to the feedback screen. The test
 * backdates firstLaunchTime, then presses back and reads the dialog from Robolectric's
 * latest-dialog record. It lays the dialog's window out by hand so the star bar has a real width
 * to tap. Submitting must dismiss the dialog and start FeedbackActivity with the chosen rating as
 * an extra.
 */
package app.jobs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.screens.RatingDialog
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import app.testing.Screenshot
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.textview.MaterialTextView
import java.util.concurrent.TimeUnit

/**
 * After six days of use, leaving Home asks for a rating once; a tap on the second of five stars opens the feedback
 * screen with that rating.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateDialogTest {

    /**
     * Runs the main looper's queued tasks, so posted dialog and activity work completes before the
     * checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    /**
     * Sends a down event and, 50 ms later, an up event at the same x, halfway down the view, so a
     * touch-driven rating bar sees one full tap at that horizontal point.
     */
    private fun tap(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    @Test
    fun lowRatingOpensFeedback() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Drops any activities Home started during setup, so nextStartedActivity later returns
        // only what the dialog starts.
        shadowOf(home).clearNextStartedActivities()
        home.sharedPref.firstLaunchTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)

        // Going through the dispatcher runs Home's own back callback. The asserts show that the
        // callback shows the dialog and stores the shown flag instead of finishing Home.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        assertTrue(dialog.isShowing)
        assertTrue(home.sharedPref.dialogPreviouslyShown)
        assertFalse(home.isFinishing)

        val root = dialog.window!!.decorView
        // A dialog window has no size until it is measured: exactly 1000 px wide and at most 1600
        // px tall. After that, the stars' width and paddings used by the tap are real numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        // Before a star is touched the dialog shows the five-star texts that its rating starts at.
        Screenshot.save(root, "RatingDialog")
        assertEquals(home.getString(R.string.rating_title_5), (dialog.binding.sixthView as MaterialTextView).text.toString())
        val stars = dialog.binding.firstView
        // The tap lands at 30 percent of the content width after the left padding. With five equal
        // stars each covering 20 percent, that point is inside the second star. For example, a
        // content width of 500 gives x = 150, inside 100 to 200.
        tap(stars, stars.paddingLeft + (stars.width - stars.paddingLeft - stars.paddingRight) * 0.3f)
        assertEquals(2, dialog.rating)

        // The extra is read with a default of -1, so a missing RateInfo would fail the check
        // rather than pass as 2.
        dialog.binding.thirdView.performClick()
        idle()
        assertFalse(dialog.isShowing)
        val feedback = shadowOf(home).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertEquals(2, feedback.getIntExtra("RateInfo", -1))
    }
}
