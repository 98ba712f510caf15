/*
 * Checks FolderNameActivity's folder list against the shared SharedPref from the app's DI graph.
 * The folder list is stored before the activity is built, so the list shows those two entries in
 * order. Clicking a row must store that entry as fileFolder and update the shown path. The nested
 * date entry must become three path levels below ImageFileUtils.baseDirectory.
 */
package app.screens5

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.di.SingletonComponentImpl
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FolderNameActivity
import imaging.ImageFileUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import app.testing.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The folder picked in the list is stored as the save folder and the shown path follows. */
@RunWith(RobolectricTestRunner::class)
class FolderNameScreenTest {

    @Before
    fun start() = AppStart.start()

    @Test
    fun pickedFolderIsStoredAndShown() {
        val app = RuntimeEnvironment.getApplication() as com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
        // The same SharedPref instance the activity receives, so values written by its clicks are
        // visible here.
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        prefs.saveFolderList = listOf("Trips", app.getString(R.string.year_month_day_folder2))

        val activity = Robolectric.buildActivity(FolderNameActivity::class.java).setup().get()
        // Idling lets the list bind and lay out; findViewHolderForAdapterPosition returns null for
        // rows not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.folderList)
        val path = activity.findViewById<android.widget.TextView>(R.id.folderPath)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Trips", prefs.fileFolder)
        // The shown path is the base directory joined with the picked name.
        assertEquals(File(ImageFileUtils.baseDirectory, "Trips").absolutePath, path.text.toString())

        // The nested date choice becomes year/month/day folders under the app folder.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.year_month_day_folder2), prefs.fileFolder)
        // invariantSeparatorsPath uses '/' on every platform, so the year/month/day path splits
        // into exactly three parts.
        assertEquals(3, File(path.text.toString()).relativeTo(ImageFileUtils.baseDirectory).invariantSeparatorsPath.split('/').size)
    }
}
