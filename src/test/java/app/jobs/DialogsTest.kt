/*
 * Takes three screens to their confirm or preview dialogs and acts on the buttons: Home's leave
 * prompt, MediaActivity's delete prompt against FakeMediaStore, and the long-press preview in
 * TemplatesActivity. Dialogs are read through ShadowDialog.getLatestDialog, and the main looper is
 * idled after each action so posted dismiss or finish work runs before the assertions.
 * IntentDataManager.toMediaActivity is static hand-over data, so it is cleared after every test.
 */
package app.jobs

import android.content.DialogInterface
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.screens.ImageDialog
import app.testing.AppStart
import app.testing.FakeMediaStore
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import imaging.ImageFileUtils
import org.junit.After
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The confirm dialogs (leaving Home, deleting in the viewer) and the template preview. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    @After
    fun handOverDone() {
        IntentDataManager.toMediaActivity = null
    }

    /**
     * Only the most recently shown dialog is returned, so each read must follow the action that
     * opened it.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun leavingHomeAsksFirstAndOnlyOkCloses() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // A new user: no rating prompt yet, so back asks to leave.
        home.sharedPref.firstLaunchTime = System.currentTimeMillis()
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        val confirm = latestAlert()
        assertTrue(confirm.isShowing)
        assertFalse(home.isFinishing)
        // Cancelling the prompt leaves Home running.
        confirm.cancel()
        idle()
        assertFalse(home.isFinishing)

        // A second back press opens a new prompt, which is read again as the latest dialog.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun viewerDeletesOnlyAfterTheUserConfirms() {
        // Storage is reported as mounted, so the base directory can be created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The store's requestedDeletes list is what the assertions below compare.
        val store = FakeMediaStore.install()
        val dir = ImageFileUtils.baseDirectory.apply { mkdirs() }
        // A 10-byte file is written and registered with the store, which gives the Uri the viewer
        // will show.
        val uri: Uri = store.addImage(File(dir, "IMG_1.jpg").apply { writeBytes(ByteArray(10)) }, 1_700_000_200)
        // The item carries the same Uri, size 10 and image/jpeg type as the stored file.
        val item = MediaItemObj(uri, 1, "IMG_1.jpg", 1_700_000_200L, null, 10L, "image/jpeg", 100, 100, null, null, null, "/DCIM/IMG_1.jpg")
        // The hand-over data MediaActivity reads at start: one item, opening at index 0.
        IntentDataManager.toMediaActivity = IntentDataManager.ToMediaActivity(arrayListOf(item), 0)
        val viewer = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        // Polls for up to 5 seconds, sleeping and idling, until the viewer has a current item.
        val end = System.currentTimeMillis() + 5000
        while (viewer.currentItem == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }

        viewer.binding.toolbar.endIcon2.performClick()
        // The negative button must not ask the store to delete anything.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(emptyList<Uri>(), store.requestedDeletes)

        viewer.binding.toolbar.endIcon2.performClick()
        // Only the positive button requests a delete, of exactly that Uri.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(uri), store.requestedDeletes)
    }

    @Test
    fun longPressOnATemplatePreviewsIt() {
        val templates = Robolectric.buildActivity(TemplatesActivity::class.java).setup().get()
        idle()
        val row = templates.findViewById<RecyclerView>(R.id.recycler_minimal)
        // The RecyclerView has no parent to lay it out, so it is measured and laid out by hand,
        // which creates the holder for position 0.
        row.measure(0, 0); row.layout(0, 0, 2000, 400)
        // The !! relies on that layout having bound position 0.
        row.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        val preview = ShadowDialog.getLatestDialog()
        // The preview must be an ImageDialog, and it must be showing.
        assertTrue(preview is ImageDialog)
        assertTrue(preview.isShowing)
    }
}
