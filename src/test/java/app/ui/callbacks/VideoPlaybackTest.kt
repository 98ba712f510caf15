/*
 * Checks that VideoActivity takes its video from the static IntentDataManager.toVideoActivity
 * slot. The activity hands the video to the player view's player with playback on, and empties the
 * slot when destroyed. With the slot empty, the activity finishes itself during setup.
 */
package app.ui.callbacks

import android.net.Uri
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The picked video plays in the player; without one the screen closes. */
@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {

    @Before
    fun setUp() = AppStart.start()

    @Test
    fun pickedVideoIsLoadedIntoThePlayerAndClearedOnClose() {
        val path = "/storage/emulated/0/DCIM/clip.mp4"
        // Filled before the activity is built, so it is there when setup runs.
        IntentDataManager.toVideoActivity = IntentDataManager.ToVideoActivity(
            MediaItemObj(Uri.parse("file://$path"), 3, "clip.mp4", 0L, 0L, 1L, "video/mp4", 640, 480, 1000L, null, null, path)
        )
        val controller = Robolectric.buildActivity(VideoActivity::class.java).setup()
        val player = controller.get().binding.playerView.player!!

        assertEquals(Uri.parse(path), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.playWhenReady)

        // Driving the activity all the way to destroy is what clears the slot.
        controller.pause().stop().destroy()
        assertNull(IntentDataManager.toVideoActivity)
    }

    @Test
    fun withoutAPickedVideoTheScreenCloses() {
        IntentDataManager.toVideoActivity = null
        val activity = Robolectric.buildActivity(VideoActivity::class.java).setup().get()
        // A null slot makes the activity finish already during setup.
        assertTrue(activity.isFinishing)
    }
}
