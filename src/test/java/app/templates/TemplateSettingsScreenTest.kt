package app.templates

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.di.SingletonComponentImpl
import app.testing.AppStart
import components.ComponentSource
import com.facebook.imagepipeline.nativecode.b
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.StampFlagView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import imaging.ImageFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J11: a stamp item switched off on the settings screen is stored; the stamp exports as a PNG. */
@RunWith(RobolectricTestRunner::class)
class TemplateSettingsScreenTest {

    @Test
    fun itemSwitchedOffIsStoredAndStampExportsAsPng() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as ComponentSource
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        prefs.isShowMap = true
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The selected template is drawn as the preview that the export captures.
        assertTrue(activity.binding.container.childCount > 0)

        val mapRow = activity.findViewById<StampFlagView>(R.id.stamp_flag_ten)
        mapRow.check.performClick()
        assertEquals(false, prefs.isShowMap)
        assertEquals(View.INVISIBLE, mapRow.check.visibility)

        val before = ImageFileUtils.baseDirectory.walk().filter { it.isFile }.toSet()
        activity.findViewById<View>(R.id.toolbar_end_icon).performClick()
        var saved: File? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (saved == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            saved = ImageFileUtils.baseDirectory.walk().firstOrNull { it.isFile && it !in before }
            Thread.sleep(50)
        }
        assertNotNull("no stamp file written", saved)
        assertEquals("png", saved!!.extension)
        val header = saved.readBytes().copyOf(4)
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), header)
    }

    @Test
    fun everyCatalogueTemplateDrawsInThePreview() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as ComponentSource
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        for (template in b.c()) {
            prefs.selectedTemplate = template.id
            val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.findFragmentById(activity.binding.container.id)
            assertEquals("template ${template.id}", template.fragment.javaClass, shown!!.javaClass)
            assertTrue("template ${template.id} drew nothing", (shown.view as ViewGroup).childCount > 0)
        }
    }
}
