/*
 * Checks MarkerActivity's custom-picture path. A picture picked through the system picker is
 * recorded in SharedPref, then chosen over the icon list and saved. After saving, the prefs hold
 * CUSTOM_MARKER and data that decodes to a bitmap. The SharedPref comes from the app's singleton
 * component on each access, so the test reads what the activity wrote, and premium is set before
 * each test so saving needs no extra step.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.callbacks2.BitmapEncoder
import app.di.SingletonComponentImpl
import app.testing.AppStart
import app.testing.FakeMediaStore
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import components.ComponentSource
import imaging.ImageFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A picture picked on the marker screen becomes the stored map marker. */
@RunWith(RobolectricTestRunner::class)
class MarkerActivityTest {

    /**
     * A getter, so every access resolves the component again; the casts throw if the graph or
     * provider gives another type.
     */
    private val prefs get() =
        ((RuntimeEnvironment.getApplication() as ComponentSource).component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref

    @Before
    fun start() {
        AppStart.start()
        // A premium user saves without the reward sheet.
        prefs.isBillingInfo = true
    }

    @Test
    fun pickedPictureIsStoredAsTheMarker() {
        val store = FakeMediaStore.install()
        val picture = store.addImage(FakeMediaStore.photo(File(ImageFileUtils.baseDirectory, "pin.jpg")), 1_700_000_000)
        val activity = Robolectric.buildActivity(MarkerActivity::class.java).setup().get()
        // The stored default is marker4, the fourth icon.
        assertEquals(3, activity.markerAdapter.selectedPosition)

        // The user picks a picture in the system picker ...
        activity.binding.pickButton.performClick()
        // The pick button starts the picker for a result, and receiveResult answers that same
        // intent with RESULT_OK and the picture's Uri as data.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picture))
        // The Uri string is stored right away, while the bitmap arrives later, hence the wait for
        // lastBitmap.
        assertEquals(picture.toString(), prefs.markerUriImg)
        AppStart.waitFor("the picture") { activity.lastBitmap != null }

        // ... chooses it over the icons and saves.
        activity.binding.colorSwatch.performClick()
        // The value -1 means no icon row stays selected once the swatch is chosen.
        assertEquals(-1, activity.markerAdapter.selectedPosition)
        activity.binding.saveButton.performClick()
        // idle() runs whatever the save click posted to the main looper before the prefs are read.
        shadowOf(Looper.getMainLooper()).idle()

        // markerIcon holds CUSTOM_MARKER instead of an icon position, and markerBitmap must decode
        // back into a non-null bitmap.
        assertEquals(MarkerActivity.CUSTOM_MARKER, prefs.markerIcon)
        assertNotNull(BitmapEncoder.decode(prefs.markerBitmap!!))
        assertEquals(View.VISIBLE, activity.binding.indicatorView.visibility)
    }
}
