/*
 * Drives the collage maker through its real screens. Home starts the picker, the picker's count
 * button turns SelectionStore's paths into the editor intent, and PhotoCollageActivity builds a
 * photo grid from the KEY_DATA_RESULT list. Helpers write solid-colour PNGs to the cache directory
 * as photos, lay the window out at 1080 by 1920 so RecyclerView rows exist, and open the text
 * tool, whose CollageEditorFragment exposes its settings and preview. Saving finishes
 * asynchronously, so saved() and the save test poll the main looper until the activity finishes,
 * then read the file named by the result uri. The NATIVE graphics test decodes that file and
 * counts coloured pixels.
 */
package app.screens8

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import cropdialog.CollageEditorFragment
import cropdialog.ConfirmDialogFragment
import cropdialog.CropDialog
import model.SelectionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.testing.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import textedit.TextEditDialog

/**
 * Home opens the picker, two picked photos open the collage editor, its crop tool opens
 * on the selected photo, its text tool styles a text into the collage, and Save writes
 * COLLAGE_<ms>.jpg and hands its uri back.
 */
@RunWith(RobolectricTestRunner::class)
class CollageScreenTest {

    @Before
    fun start() = AppStart.start()

    /**
     * Writes a solid 64 by 48 bitmap as a lossless PNG; the distinct colours let later checks tell
     * photos apart. It returns the file path, the form SelectionStore and the editor intent carry.
     */
    private fun photo(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Measuring and laying out the decor view at phone size makes RecyclerView holders and view
     * widths exist; it is repeated after the UI adds views.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /**
     * Skips home and the picker by building the editor intent directly, with the same extra key
     * the picker uses.
     */
    private fun editor(paths: List<String>): ActivityController<PhotoCollageActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoCollageActivity::class.java)
            .putStringArrayListExtra("KEY_DATA_RESULT", ArrayList(paths))
        val controller = Robolectric.buildActivity(PhotoCollageActivity::class.java, intent).setup()
        layOut(controller.get())
        return controller
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sleeps in 20 ms steps and drains the looper until the activity finishes or 10 s pass; the
     * assertion after the loop turns a timeout into a failure.
     */
    private fun saved(activity: PhotoCollageActivity): File {
        activity.binding.saveButton.performClick()
        val deadline = SystemClock.uptimeMillis() + 10_000
        while (!activity.isFinishing && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(activity.isFinishing)
        // The result uri's path is read as a local file path to the saved collage.
        return File(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("collage_uri")!!.path!!)
    }

    /** Menu: Collage, Padding, Ratio, Text, Background. The text tool opens the editor and its typing dialog. */
    private fun typeText(activity: PhotoCollageActivity, text: String): CollageEditorFragment {
        layOut(activity)
        activity.binding.mainToolsLayout.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val editor = activity.textEditor
        // The typing dialog is a child of the editor fragment and is found by its tag.
        val typing = editor.childFragmentManager.findFragmentByTag("TextEditDialog") as TextEditDialog
        typing.editText.setText(text)
        // A back key delivered before the IME closes the typing dialog and keeps its text, which
        // then shows in the editor preview.
        typing.editText.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        // The layout runs again because the editor's panels were added after the first layout.
        layOut(activity)
        return editor
    }

    private fun seek(editor: CollageEditorFragment, id: Int, progress: Int) {
        editor.requireView().findViewById<SeekBar>(id).progress = progress
    }

    /**
     * Colours match when each channel differs by less than 40, which absorbs JPEG loss and
     * anti-aliasing. For example, (230, 220, 130) still counts as the yellow FDE472, (253, 228,
     * 114).
     */
    private fun near(color: Int, pixel: Int) =
        Math.abs(Color.red(color) - Color.red(pixel)) < 40 && Math.abs(Color.green(color) - Color.green(pixel)) < 40 &&
            Math.abs(Color.blue(color) - Color.blue(pixel)) < 40

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textEditorStylesTheTextIntoTheSavedCollage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.picker.performClick()
        idle()
        val picker = Robolectric.buildActivity(PickerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Polls and discards every intent started so far, so the next poll sees only the collage
        // editor.
        while (shadowOf(picker).nextStartedActivity != null) Unit
        // Three paths go straight into the selection store that the count button reads, instead of
        // being picked from the grid.
        SelectionStore.selectedPaths.addAll(listOf(photo("a.png", Color.WHITE), photo("b.png", Color.LTGRAY), photo("c.png", Color.GRAY)))
        (picker.binding18.countButton as View).performClick()
        val activity = Robolectric.buildActivity(PhotoCollageActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // The grid has one piece per picked photo.
        assertEquals(3, activity.binding.photoGridView.pieces.size)

        val editor = typeText(activity, "Hi")
        val preview = editor.previewText
        assertEquals("Hi", preview.text.toString())
        val fonts = editor.requireView().findViewById<FrameLayout>(R.id.editorFonts).getChildAt(0) as RecyclerView
        // Font row 2 is the Cormorant font that the typeface check below expects.
        fonts.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Size progress is in sp: 60 becomes 60 times scaledDensity pixels.
        seek(editor, R.id.editorTextSizeSeek, 60)
        val yellow = Color.parseColor("#FDE472")
        val navy = Color.parseColor("#0E2E89")
        // The palette's 13th and 30th colours.
        editor.requireView().findViewById<LinearLayout>(R.id.editorTextColors).getChildAt(12).performClick()
        // isPressed is set first because the switch takes back checks that come without a press,
        // as the background test shows.
        editor.backgroundSwitch.isPressed = true
        editor.backgroundSwitch.performClick()
        editor.requireView().findViewById<LinearLayout>(R.id.editorBackgroundColors).getChildAt(29).performClick()
        val cormorant = ResourcesCompat.getFont(activity, R.font.cormorant)
        assertSame(cormorant, preview.typeface)
        // textSize reads back in pixels, hence the scaledDensity factor.
        assertEquals(60f * preview.resources.displayMetrics.scaledDensity, preview.textSize)
        assertEquals(yellow, preview.currentTextColor)
        // The background is a GradientDrawable whose fill is the picked navy.
        assertEquals(navy, (preview.background as GradientDrawable).color!!.defaultColor)

        // Done copies the preview into a TextView in textLayer, keeping its text, typeface and
        // size.
        activity.binding.textDone.performClick()
        layOut(activity)
        val placed = activity.binding.textLayer.getChildAt(0) as TextView
        assertEquals("Hi", placed.text.toString())
        assertSame(cormorant, placed.typeface)
        assertEquals(preview.textSize, placed.textSize)

        val collage = BitmapFactory.decodeFile(saved(activity).path)
        val cx = collage.width / 2
        val cy = collage.height / 2
        var text = 0
        var background = 0
        // Scans a 160 by 100 box, 16000 pixels, around the collage centre where the placed text
        // sits. Yellow text pixels and navy background pixels are counted separately against the
        // minimums of 300 and 1500 below.
        for (x in cx - 80 until cx + 80) for (y in cy - 50 until cy + 50) {
            val pixel = collage.getPixel(x, y)
            if (near(yellow, pixel)) text++
            if (near(navy, pixel)) background++
        }
        assertTrue("text pixels $text", text > 300)
        assertTrue("background pixels $background", background > 1500)
    }

    @Test
    fun slidersInvertAlphaClampTheSizeAndKeepPaddingInDp() {
        val editor = typeText(editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get(), "Hi")
        val preview = editor.previewText
        // Palette entry 10 is pure red, as the argb check below shows.
        editor.requireView().findViewById<LinearLayout>(R.id.editorTextColors).getChildAt(10).performClick()
        // The alpha slider is inverted: progress 55 stores alpha 200, that is 255 minus 55.
        seek(editor, R.id.editorTextAlphaSeek, 55)
        assertEquals(200, editor.settings.textAlpha)
        assertEquals(Color.argb(200, 255, 0, 0), preview.currentTextColor)

        // The background keeps its corners when its alpha moves, and its alpha when its corners do.
        seek(editor, R.id.editorCornerSeek, 10)
        seek(editor, R.id.editorBackgroundAlphaSeek, 55)
        assertEquals(200, editor.settings.backgroundAlpha)
        var background = preview.background as GradientDrawable
        assertEquals(Color.argb(200, 255, 255, 255), background.color!!.defaultColor)
        // Corner progress 10 is in dp and becomes 10 times density in pixels.
        assertEquals(10f * preview.resources.displayMetrics.density, background.cornerRadius)
        seek(editor, R.id.editorCornerSeek, 4)
        background = preview.background as GradientDrawable
        // Changing the corners gives a new drawable, and the 200 alpha carries over to it.
        assertEquals(Color.argb(200, 255, 255, 255), background.color!!.defaultColor)

        // Size progress 8 is clamped up to a stored 15, while the label still shows the raw 8.
        seek(editor, R.id.editorTextSizeSeek, 8)
        assertEquals(15, editor.settings.textSize)
        assertEquals("8", editor.textSizeLabel.text.toString())

        // Padding is stored in dp (6) and applied in whole pixels; the horizontal value goes to
        // left and right, the vertical value to top.
        seek(editor, R.id.editorPaddingHorizontalSeek, 6)
        seek(editor, R.id.editorPaddingVerticalSeek, 3)
        val density = preview.resources.displayMetrics.density
        assertEquals(6, editor.settings.paddingHorizontal)
        assertEquals((6 * density).toInt(), preview.paddingLeft)
        assertEquals((3 * density).toInt(), preview.paddingTop)
        assertEquals((6 * density).toInt(), preview.paddingRight)
    }

    @Test
    fun onlyAPressTurnsTheBackgroundOnAndTheCollageGetsItOnlyWhenOn() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get()
        val editor = typeText(activity, "Hi")
        // A check the user didn't press is taken back.
        editor.backgroundSwitch.isChecked = true
        // The programmatic check is reverted at once, and the settings and preview stay unchanged.
        assertFalse(editor.backgroundSwitch.isChecked)
        assertFalse(editor.settings.backgroundEnabled)
        assertNull(editor.previewText.background)
        editor.backgroundSwitch.isPressed = true
        editor.backgroundSwitch.performClick()
        assertTrue(editor.settings.backgroundEnabled)
        assertTrue(editor.previewText.background is GradientDrawable)
        // A second click turns the background off again and removes it from the preview.
        editor.backgroundSwitch.performClick()
        assertFalse(editor.settings.backgroundEnabled)
        assertNull(editor.previewText.background)

        // The alpha slider shows a background in the preview even while it is off; the collage's text
        // follows the switch.
        seek(editor, R.id.editorBackgroundAlphaSeek, 20)
        // With the switch off, the placed text gets no background even though the preview shows
        // one.
        activity.binding.textDone.performClick()
        assertNull(activity.binding.textLayer.getChildAt(0).background)

        // Back drops the edited text.
        typeText(activity, "Bye")
        // Only the earlier "Hi" stays in textLayer and toolLayout is hidden, so the second edit is
        // not committed.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, activity.binding.textLayer.childCount)
        assertEquals(View.GONE, activity.binding.toolLayout.visibility)
    }

    @Test
    fun swipingTheTexturesFillsTheLettersWithTheNearerTexture() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get()
        val editor = typeText(activity, "Hi")
        val pager = editor.requireView().findViewById<ViewPager>(R.id.editorTextures)
        // No texture is applied until the pager is dragged.
        assertEquals(View.INVISIBLE, editor.texturePanel.visibility)
        assertNull(editor.settings.textureShader)
        // A fake drag moves the ViewPager as a finger would, and negative offsets swipe toward the
        // next page.
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.3f)
        // A drag of 30 percent of a page already shows the panel and applies texture 0, the nearer
        // page.
        assertEquals(View.VISIBLE, editor.texturePanel.visibility)
        assertNotNull(editor.settings.textureShader)
        assertEquals(0, editor.settings.textureIndex)
        // A further 30 percent puts the pager 60 percent past page 0, so page 1 is nearer and
        // endFakeDrag settles there.
        pager.fakeDragBy(-pager.width * 0.3f)
        pager.endFakeDrag()
        assertEquals(1, editor.settings.textureIndex)
        assertSame(editor.settings.textureShader, editor.previewText.paint.shader)

        activity.binding.textDone.performClick()
        // The placed text gets the same shader object, not an equal copy.
        assertSame(editor.settings.textureShader, (activity.binding.textLayer.getChildAt(0) as TextView).paint.shader)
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
        // The editor receives exactly the selected paths, in order, under KEY_DATA_RESULT.
        assertEquals(SelectionStore.selectedPaths, toEditor.getStringArrayListExtra("KEY_DATA_RESULT"))
    }

    @Test
    fun saveWritesTheCollageAndReturnsItsUri() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get()
        assertEquals(2, activity.binding.photoGridView.pieces.size)
        activity.binding.saveButton.performClick()
        // This is the same polling as saved(), written inline so the result code can be checked
        // too.
        val deadline = SystemClock.uptimeMillis() + 10_000
        while (!activity.isFinishing && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val uri = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("collage_uri")!!
        val file = File(uri.path!!)
        // The name check accepts any run of digits and does not compare it with the clock.
        assertTrue(file.name, file.name.matches(Regex("COLLAGE_\\d+\\.jpg")))
        assertTrue(file.length() > 0)
    }

    @Test
    fun cropToolOpensOnTheSelectedPhoto() {
        val activity = editor(listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE))).get()
        val grid = activity.binding.photoGridView
        assertEquals(View.GONE, activity.binding.subToolsLayout.visibility)
        // A point a quarter of the way into the grid lands on a photo piece, as handlingPiece
        // shows.
        val x = grid.width / 4f
        val y = grid.height / 4f
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 10 ms apart form a tap, which selects the piece and
        // shows the sub tools.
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
        // Identity, not equality: the crop dialog gets the selected piece's own bitmap.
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
        // Progress set in code still reaches the grid, and 20 becomes 20f of padding.
        activity.binding.collagePaddingSeek.progress = 20
        assertEquals(20f, activity.binding.photoGridView.collagePadding)

        // The first back closes the padding panel and undoes its change, so padding returns to 0.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0f, activity.binding.photoGridView.collagePadding)
        assertEquals(View.GONE, activity.binding.layoutOptionsPanel.visibility)

        // The second back, with no panel open, shows the confirm dialog instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialogFragment
        (confirm.binding.headers as View).performClick()
        assertNull(activity.currentCollage)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun layoutsForACountAllHaveThatManyAreas() {
        // Every count from 2 to 6 must have at least one layout, and each of its layouts must have
        // exactly that many areas.
        for (count in 2..6) {
            val layouts = PhotoCollageActivity.layoutsFor(count)
            assertTrue(layouts.isNotEmpty())
            for (layout in layouts) assertEquals(count, layout.areaCount)
        }
    }
}
