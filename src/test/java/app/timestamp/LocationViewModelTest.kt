/*
 * Checks that LocationViewModel and its insert and delete tasks change the rows of a real Room
 * database held in memory. Each test builds a fresh database, reads it back through the
 * repository, and idles the main looper where the view model works asynchronously.
 */
package app.timestamp

import android.os.Looper
import androidx.room.Room
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.GpsMapRoomDatabase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Saved places as the location screens change them: through LocationViewModel and its tasks. */
@RunWith(RobolectricTestRunner::class)
class LocationViewModelTest {

    /**
     * allowMainThreadQueries lets the runBlocking reads run on the test thread without Room
     * rejecting them.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GpsMapRoomDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository = DataBaseRepository(db.localDataDao())
    private val viewModel = LocationViewModel(repository)

    @After
    fun close() = db.close()

    /**
     * A one-shot read of all titles, serving as both the polling condition and the asserted value.
     */
    private fun titles() = runBlocking { repository.getAllLocalDataOnce().map { it.mTitle } }

    @Test
    fun editedPlaceIsSavedOverTheSameRow() {
        runBlocking { insertLocalDataTask(viewModel, LocalData("Site", null, 10.0, 20.0)) }
        val saved = runBlocking { repository.getAllLocalDataOnce().single() }

        saved.mTitle = "Site B"
        // This call returns before the write lands, so the loop below idles the main looper and
        // polls for up to five seconds.
        viewModel.updateLocalData(saved)
        val end = System.currentTimeMillis() + 5000
        while (titles() != listOf("Site B") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("Site B"), titles())
    }

    @Test
    fun deleteSkipsNegativeIdsAndRemovesTheGivenOne() = runBlocking {
        insertLocalDataTask(viewModel, LocalData("Home", null, 1.0, 2.0))
        insertLocalDataTask(viewModel, LocalData("Work", null, 3.0, 4.0))
        val work = repository.getAllLocalDataOnce().first { it.mTitle == "Work" }

        // Both rows must survive the -1 call before the real id removes only Work.
        deleteLocalDataTask(-1L, viewModel)
        assertEquals(2, titles().size)

        deleteLocalDataTask(work.id, viewModel)
        assertEquals(listOf("Home"), titles())
    }
}
