/*
 * Checks that the application installs CrashHandler as the default handler. It then opens
 * ErrorHandlingActivity with a report in its ERROR_MESSAGE extra, saves a screenshot, taps retry
 * and follows the started intent into FeedbackActivity.
 */
package app.jobs

import android.content.Intent
import app.di.CrashHandler
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.ErrorHandlingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import app.testing.Screenshot

/**
 * The application installs its crash handler; the crash screen it opens sends the report on
 * to the feedback screen, which starts filled in with it. (The handler itself ends the process, so
 * it is not run here.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CrashScreenTest {

    private var installed: Thread.UncaughtExceptionHandler? = null

    @Before
    fun start() {
        // Read before AppStart.start runs, so the assertion checks the handler that is already in
        // place at that point.
        installed = Thread.getDefaultUncaughtExceptionHandler()
        AppStart.start()
    }

    @Test
    fun retrySendsTheReportToFeedback() {
        assertTrue(installed is CrashHandler)
        // The report is plain text; the test expects the same string, unchanged, in the feedback
        // form.
        val report = "Crash Timestamp: 1:02:03 PM 14/12/2026\nError Message: boom"
        val crash = Intent(RuntimeEnvironment.getApplication(), ErrorHandlingActivity::class.java)
            .putExtra("ERROR_MESSAGE", report)
        val screen = Robolectric.buildActivity(ErrorHandlingActivity::class.java, crash).setup().get()
        // Runs posted UI work, so the screenshot shows the laid-out screen.
        ShadowLooper.idleMainLooper()
        Screenshot.save(screen.window.decorView, "ErrorHandlingActivity")

        screen.binding.retryButton.performClick()
        // The intent that retry started is taken from the shadow and reused to start
        // FeedbackActivity, so its extras arrive exactly as sent.
        val feedback = shadowOf(screen).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        // The crash screen finishes itself after handing over.
        assertTrue(screen.isFinishing)

        val form = Robolectric.buildActivity(FeedbackActivity::class.java, feedback).setup().get()
        assertEquals(report, form.binding.text.text.toString())
        // The chip is expected to be checked when the form opens from a crash report.
        assertTrue(form.binding.chip.isChecked)
    }
}
