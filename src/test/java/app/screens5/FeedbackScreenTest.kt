/*
 * Checks FeedbackActivity's send button: a comment that is too short starts nothing and puts an
 * error on the field. A valid comment with a checked issue chip starts a chooser wrapping an
 * ACTION_SEND mail intent. The mail body is checked for the issue list, app version line and
 * comment by containment, so other body lines do not matter.
 */
package app.screens5

import android.content.Intent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.testing.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A comment of five characters or more with checked issues goes out as an e-mail intent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {

    @Before
    fun start() = AppStart.start()

    @Test
    fun sendStartsMailChooserWithIssuesAndComment() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = activity.binding

        // Too short: no mail, the field shows the reason instead.
        binding.commentEdit.setText("bad")
        // "bad" has three characters, under the five needed, so the click must start no activity.
        binding.button.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R.string.enter_reason), binding.commentEdit.error)

        // The third chip's label shows in the body as a bracketed list, "[Wrong location]".
        binding.chip3.isChecked = true
        binding.commentEdit.setText("The map is empty")
        binding.button.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual mail intent in EXTRA_INTENT; its recipients and body are
        // read from there.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // Passing the body as the message prints it if the check fails.
        assertTrue(text, text.contains("Feedback\nIssues: [Wrong location]"))
        assertTrue(text, text.contains("App version: v2.02.01"))
        assertTrue(text, text.contains("Additional Comments: The map is empty"))
    }
}
