package app.screens8

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import cropdialog.ConfirmDialogFragment
import cropdialog.CropDialog
import model.SelectionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

/**
 * J18 and J19: Home opens the picker, two picked photos open the collage editor, its crop tool opens
 * on the selected photo, and Save writes COLLAGE_<ms>.jpg and hands its uri back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CollageTestApp::class)
class CollageScreenTest {

    private fun photo(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    private fun editor(paths: List<String>): ActivityController<PhotoCollageActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoCollageActivity::class.java)
            .putStringArrayListExtra("KEY_DATA_RESULT", ArrayList(paths))
        val controller = Robolectric.buildActivity(PhotoCollageActivity::class.java, intent).setup()
        layOut(controller.get())
        return controller
    }

    @Test
    fun homeOpensPickerAndTwoPhotosOpenTheEditor() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.picker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toPicker = shadowOf(home).nextStartedActivity
        assertEquals(PickerActivity::class.java.name, toPicker.component!!.className)

        val picker = Robolectric.buildActivity(PickerActivity::class.java, toPicker).setup().get()
        // Home's own start-up screens are not part of this path.
        while (shadowOf(picker).nextStartedActivity != null) Unit
        val count = picker.binding18.countButton as View
        // One photo is not a collage: nothing opens.
        SelectionStore.selectedPaths.add(photo("a.png", Color.RED))
        count.performClick()
        assertNull(shadowOf(picker).nextStartedActivity)
        SelectionStore.selectedPaths.add(photo("b.png", Color.BLUE))
        count.performClick()
        val toEditor = shadowOf(picker).nextStartedActivity
        assertEquals(PhotoCollageActivity::class.java.name, toEditor.component!!.className)
        assertEquals(SelectionStore.selectedPaths, toEditor.getStringArrayListExtra("KEY_DATA_RESULT"))
    }

    @Test
    fun saveWritesTheCollageAndReturnsItsUri() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get()
        assertEquals(2, activity.binding.photoGridView.pieces.size)
        activity.binding.saveButton.performClick()
        val deadline = SystemClock.uptimeMillis() + 10_000
        while (!activity.isFinishing && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val uri = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("collage_uri")!!
        val file = File(uri.path!!)
        assertTrue(file.name, file.name.matches(Regex("COLLAGE_\\d+\\.jpg")))
        assertTrue(file.length() > 0)
    }

    @Test
    fun cropToolOpensOnTheSelectedPhoto() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get()
        val grid = activity.binding.photoGridView
        assertEquals(View.GONE, activity.binding.subToolsLayout.visibility)
        val x = grid.width / 4f
        val y = grid.height / 4f
        val t = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        assertNotNull(grid.handlingPiece)
        assertEquals(View.VISIBLE, activity.binding.subToolsLayout.visibility)

        // The tools are rotate, flip V, flip H and crop.
        val tools = activity.binding.subToolsLayout
        layOut(activity)
        tools.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val crop = activity.supportFragmentManager.findFragmentByTag("CropFragment") as CropDialog
        assertTrue(crop.sourceBitmap === grid.handlingPiece!!.drawable.bitmap)
    }

    @Test
    fun backUndoesThePaddingPanelThenAsksBeforeDiscarding() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE), photo("c.png", Color.GREEN))).get()
        layOut(activity)
        // Menu: Collage, Padding, Ratio, Text, Background.
        activity.binding.mainToolsLayout.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(View.VISIBLE, activity.binding.layoutOptionsPanel.visibility)
        assertEquals(View.VISIBLE, activity.binding.borderLayout.visibility)
        activity.binding.collagePaddingSeek.progress = 20
        assertEquals(20f, activity.binding.photoGridView.collagePadding)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0f, activity.binding.photoGridView.collagePadding)
        assertEquals(View.GONE, activity.binding.layoutOptionsPanel.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialogFragment
        (confirm.binding.headers as View).performClick()
        assertNull(activity.currentCollage)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun layoutsForACountAllHaveThatManyAreas() {
        for (count in 2..6) {
            val layouts = PhotoCollageActivity.layoutsFor(count)
            assertTrue(layouts.isNotEmpty())
            for (layout in layouts) assertEquals(count, layout.areaCount)
        }
    }
}
