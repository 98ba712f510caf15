/*
 * Hands MediaActivity a two-item list with index 1 through the static slot
 * IntentDataManager.toMediaActivity. It then checks the pager position, the current item, the size
 * line and the share intent. The slot is static state, so it is cleared after each test to keep
 * one test's list from reaching another.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The viewer opens the item it was handed, shows its details and shares it. */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    /**
     * The id drives the Uri, file name, path and a timestamp just above 1_700_000_000, while width
     * and height come from the caller.
     */
    private fun item(id: Int, width: Int, height: Int) = MediaItemObj(
        Uri.parse("content://media/external/images/media/$id"), 1, "IMG_$id.jpg", 1_700_000_000L + id,
        null, 2048L, "image/jpeg", width, height, null, null, null, "/DCIM/IMG_$id.jpg"
    )

    @Before
    fun start() = AppStart.start()

    @After
    fun handOverDone() {
        IntentDataManager.toMediaActivity = null
    }

    @Test
    fun opensTheHandedItemAndSharesIt() {
        val second = item(2, 640, 480)
        // Index 1 selects second; the first item only gives the pager a page before it.
        IntentDataManager.toMediaActivity = IntentDataManager.ToMediaActivity(arrayListOf(item(1, 100, 100), second), 1)

        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        // currentItem is set asynchronously, so this polls for up to 5 seconds, idling the main
        // looper each time.
        while (activity.currentItem == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle after the item appears lets the views filled from it catch up before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, activity.binding.viewPager.currentItem)
        // second is 640 wide and 480 high, yet the line reads "480 x 640 Pixels", so the height is
        // printed first.
        assertEquals(second, activity.currentItem)
        // Without a place, the date moves up and the size fills the second line.
        assertEquals("480 x 640 Pixels", activity.binding.method.text.toString())

        activity.binding.toolbar.endIcon.performClick()
        // A single item is shared as ACTION_SEND inside a chooser, carrying the item's MIME type
        // and its Uri as EXTRA_STREAM.
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        @Suppress("DEPRECATION")
        assertEquals(second.uri, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
