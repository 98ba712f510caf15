/*
 * Fills a FakeMediaStore with four photos, three of them carrying coordinates, and opens
 * PhotosMapActivity. It waits up to 15 seconds for the map to hold two markers. It then checks
 * that only located photos are kept and that the two nearby photos share one marker titled with
 * their count. Clicking that marker must start MediaActivity with just those photos in
 * IntentDataManager's static slot, which is cleared after the test.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.os.Looper
import app.testing.AppStart
import app.testing.FakeMediaStore
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.google.android.gms.maps.model.LatLng
import imaging.ImageFileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Photos with a place in their EXIF show on the map, one marker per place, and a marker opens its photos. */
@RunWith(RobolectricTestRunner::class)
class PhotosMapActivityTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun handOverDone() {
        IntentDataManager.toMediaActivity = null
    }

    @Test
    fun groupsPhotosByPlaceAndOpensAGroup() {
        val store = FakeMediaStore.install()
        val dir = ImageFileUtils.baseDirectory
        // Two photos a few metres apart, one elsewhere, one without a place.
        val tower1 = store.addImage(FakeMediaStore.photo(File(dir, "t1.jpg"), 48.858370, 2.294481), 1_700_000_040)
        // t1 and t2 differ by 0.00002° in latitude; both round at four decimals to 48.8584,
        // 2.2945, the position expected for their shared marker.
        val tower2 = store.addImage(FakeMediaStore.photo(File(dir, "t2.jpg"), 48.858390, 2.294460), 1_700_000_030)
        store.addImage(FakeMediaStore.photo(File(dir, "bridge.jpg"), 51.500729, -0.124625), 1_700_000_020)
        store.addImage(FakeMediaStore.photo(File(dir, "indoor.jpg")), 1_700_000_010)

        val activity = Robolectric.buildActivity(PhotosMapActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15000
        // Markers appear asynchronously, so this idles the main looper until two are on the map or
        // 15 seconds pass.
        while ((activity.googleMap?.markers?.size ?: 0) < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val map = activity.googleMap!!

        // Three, not four: indoor.jpg has no coordinates and is left out.
        assertEquals(3, activity.mediaItems!!.size)
        // Sorting by latitude fixes the order, putting the 48.8584 group before the 51.5007 photo
        // whatever order the markers were added in.
        val markers = map.markers.sortedBy { it.position.latitude }
        assertEquals(listOf(LatLng(48.8584, 2.2945), LatLng(51.5007, -0.1246)), markers.map { it.position })
        // The titles are the photo counts: "2" for the pair, "1" for the lone photo.
        assertEquals(listOf("2", "1"), markers.map { it.title })
        assertTrue(markers.all { it.icon?.bitmap != null })

        // performMarkerClick must report the click as handled; the slot's Uris are compared as a
        // set because their order is not part of the check.
        assertTrue(map.performMarkerClick(markers[0]))
        assertEquals(MediaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(setOf(tower1, tower2), IntentDataManager.toMediaActivity!!.list.map { it.uri }.toSet())
    }
}
