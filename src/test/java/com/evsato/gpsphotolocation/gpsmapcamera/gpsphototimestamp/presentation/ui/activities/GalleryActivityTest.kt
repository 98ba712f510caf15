/*
 * Checks the gallery screen against a fake MediaStore installed before each test: which of the
 * seeded images it lists and in what order, sharing a selection, and a delete that needs a confirm
 * dialog and then a system result. Each test opens the gallery, waits for the asynchronous load to
 * fill the adapter, lays out the window so rows get view holders, and acts on rows through their
 * bindings.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.testing.AppStart
import app.testing.FakeMediaStore
import imaging.ImageFileUtils
import logo.LogoTemplateBinding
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
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The gallery lists the app's media from MediaStore, shares a selection and deletes it. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /**
     * The fake store every test queries and inspects; it is installed anew before each test.
     */
    private lateinit var store: FakeMediaStore
    /**
     * Uri of IMG_1, the newer of the app's two images.
     */
    private lateinit var first: Uri
    private lateinit var second: Uri

    /**
     * Seeds two images in the app's folder whose dates differ by 100, so IMG_1 is newer. A third
     * image is newer still but lies in a temp folder, so the gallery must list exactly two.
     */
    @Before
    fun mediaOnThePhone() {
        AppStart.start()
        store = FakeMediaStore.install()
        val dir = ImageFileUtils.baseDirectory.apply { mkdirs() }
        first = store.addImage(File(dir, "IMG_1.jpg").apply { writeBytes(ByteArray(10)) }, 1_700_000_200)
        second = store.addImage(File(dir, "IMG_2.jpg").apply { writeBytes(ByteArray(10)) }, 1_700_000_100)
        // A file outside the app's folder is not the app's media.
        store.addImage(File.createTempFile("other", ".jpg"), 1_700_000_300)
    }

    /**
     * Waits up to five seconds for the adapter to hold both seeded items, idling the looper so the
     * load's main-thread result is applied, then lays out the window.
     */
    private fun openGallery(): GalleryActivity {
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (activity.galleryAdapter.itemCount < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        layOut(activity)
        return activity
    }

    /**
     * Measures and lays out the window at exactly 1080 by 1920 so the RecyclerView binds holders
     * for the visible rows.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    private fun row(activity: GalleryActivity, position: Int): LogoTemplateBinding {
        val holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!
        // Reads the holder's public field named "binding" by reflection, then casts it to
        // LogoTemplateBinding.
        return LogoTemplateBinding::class.java.cast(holder.javaClass.getField("binding").get(holder))
    }

    @Test
    fun listsTheAppsMediaNewestFirst() {
        val activity = openGallery()

        assertEquals(listOf(first, second), activity.mediaItems.map { it.uri })
        assertEquals("IMG_1.jpg", row(activity, 0).titleText.text.toString())
        assertEquals(View.GONE, activity.binding.emptyView.visibility)
    }

    @Test
    fun listsTheMediaWithTheirPathsBeforeAndroid10() {
        val sdk = Build.VERSION.SDK_INT
        // Pretends the device runs Android 9, where each item is expected to carry its file path;
        // the finally restores the real level so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val activity = openGallery()
            assertEquals(listOf(first, second), activity.mediaItems.map { it.uri })
            assertEquals(File(ImageFileUtils.baseDirectory, "IMG_1.jpg").absolutePath, activity.mediaItems[0].path)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun sharesTheSelectedItem() {
        val activity = openGallery()

        // A long click on row 1 selects IMG_2 and shows the share icon.
        row(activity, 1).contentLayout.performLongClick()
        assertEquals(View.VISIBLE, activity.binding.toolbar.endIcon.visibility)
        activity.binding.toolbar.endIcon.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped in the chooser's EXTRA_INTENT and must send exactly the
        // selected Uri.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        @Suppress("DEPRECATION")
        assertEquals(arrayListOf(second), share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun deletesTheSelectedItemOnceTheUserAllowsAndClearsTheSelection() {
        val activity = openGallery()

        // Selects IMG_1 before asking for the delete.
        row(activity, 0).contentLayout.performLongClick()
        // The app asks first: cancel deletes nothing and keeps the selection.
        activity.binding.toolbar.endIcon2.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Uri>(), store.requestedDeletes)
        assertEquals(listOf(first), activity.galleryAdapter.selectedItems.map { it.uri })

        activity.binding.toolbar.endIcon2.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The system asks the user about exactly that item; nothing stays selected to share again.
        assertEquals(listOf(first), store.requestedDeletes)
        assertTrue(activity.galleryAdapter.selectedItems.isEmpty())
        assertEquals(View.GONE, activity.binding.toolbar.endIcon.visibility)
        // The user allows it.
        store.confirmDeleteRequest()
        val request = shadowOf(activity).lastIntentSenderRequest
        // Replays the system's OK for the recorded delete request; the gallery must then drop the
        // item from the store and reload, leaving only IMG_2.
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(store.contains(first))
        assertEquals(listOf(second), activity.mediaItems.map { it.uri })
        assertEquals(1, activity.galleryAdapter.itemCount)
        assertTrue(store.contains(second))
    }
}
