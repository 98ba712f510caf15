/*
 * Exercises DataBaseRepository against a fresh in-memory Room database for each test. It covers
 * insert, lookup by id, the one-shot list, the LiveData list and delete by id. It also checks that
 * inserting with an existing id replaces the row and that a bitmap comes back with its pixels.
 * Each test instance builds its own database in its field initialisers and closes it afterwards,
 * so no rows carry over between tests.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.room.Room
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.GpsMapRoomDatabase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Saved places through DataBaseRepository over the Room database the app builds, in memory. */
@RunWith(RobolectricTestRunner::class)
class DataBaseRepositoryTest {

    /**
     * Room throws when a query runs on the main thread, and under Robolectric that is the thread
     * the test itself runs on.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GpsMapRoomDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Every repository call below goes through this database's DAO, so it reads and writes only
     * these in-memory tables.
     */
    private val repository = DataBaseRepository(db.localDataDao())

    /**
     * JUnit makes a new instance, and so a new database, for every test; closing releases the one
     * this test used.
     */
    @After
    fun close() = db.close()

    /** Runs the main looper until the LiveData list has [size] items (Room fills it off the main thread). */
    private fun awaitLiveList(size: Int): List<LocalData> {
        val live = repository.getAllLocalData()
        // Room's LiveData runs its query only while it has an active observer, and the empty
        // lambda exists only to keep it active.
        live.observeForever { }
        // Polls for up to 5 seconds; on timeout it returns whatever value is there, so the
        // caller's assertion reports the mismatch.
        val end = System.currentTimeMillis() + 5000
        while (live.value?.size != size && System.currentTimeMillis() < end) {
            // idle() runs the tasks posted to the main looper, which is where the LiveData
            // receives its value, and the sleep gives the background query time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The !! throws if no value was ever delivered within the 5 seconds.
        return live.value!!
    }

    @Test
    fun savedPlaceIsInsertedListedAndDeleted() = runBlocking {
        // No id is given, so the database assigns one, which the nonzero check below relies on.
        repository.insert(LocalData("Home", null, 48.8584, 2.2945, "Av. Anatole France", "Paris"))

        val saved = repository.getAllLocalDataOnce().single()
        // A nonzero id shows that the insert returned a row with a generated key.
        assertNotEquals(0L, saved.id)
        assertEquals("Paris", repository.getLocalDataById(saved.id).mLocality)
        // The LiveData path must yield the same single row as the one-shot read.
        assertEquals(listOf(saved), awaitLiveList(1))

        // Deletion is by id, and afterwards both the one-shot list and the LiveData list must be
        // empty.
        repository.delete(saved.id)
        assertTrue(repository.getAllLocalDataOnce().isEmpty())
        assertEquals(0, awaitLiveList(0).size)
    }

    @Test
    fun insertWithExistingIdReplacesTheRow() = runBlocking {
        repository.insert(LocalData("Office", null, 1.0, 2.0))
        val id = repository.getAllLocalDataOnce().single().id

        // Reusing the stored row's id makes this insert overwrite that row, so exactly one row
        // with the new title is expected, not two.
        repository.insert(LocalData("Office, 2nd floor", null, 1.0, 2.0).also { it.id = id })

        val rows = repository.getAllLocalDataOnce()
        assertEquals(listOf(id to "Office, 2nd floor"), rows.map { it.id to it.mTitle })
    }

    /**
     * NATIVE graphics mode makes Robolectric back bitmaps with real pixel data, so the bitmap read
     * back can be compared pixel by pixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mapPictureComesBackPixelForPixel() = runBlocking {
        // A 3×2 blue bitmap with one red pixel at (2,1) catches both a wrong size and swapped or
        // lost pixels after the round trip.
        val map = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            setPixel(2, 1, Color.RED)
        }
        repository.insert(LocalData("Map", map))

        // The bitmap is checked by width, height, the red pixel and one blue pixel, not by
        // reference.
        val back = repository.getAllLocalDataOnce().single().mMapImage!!
        assertEquals(3 to 2, back.width to back.height)
        assertEquals(Color.RED, back.getPixel(2, 1))
        assertEquals(Color.BLUE, back.getPixel(0, 0))
    }
}
