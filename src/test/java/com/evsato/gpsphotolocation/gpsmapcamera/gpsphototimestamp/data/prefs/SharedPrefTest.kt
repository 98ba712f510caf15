/*
 * Checks SharedPref over the plain prefs file. Values survive into a fresh instance, and a new
 * install starts unpaid and on first launch. removeTemplateSettings resets only the stamp
 * settings, and spending coins stops at zero. Each test builds its own SharedPref objects, all
 * backed by the same prefs file.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.Context
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPrefTest {

    private val context = RuntimeEnvironment.getApplication()

    /** As the DI graph builds it when the encrypted store can't be opened: the plain file. */
    private fun sharedPref() = SharedPref(
        context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE),
        GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create(),
        context
    )

    @Test
    fun settingWrittenIsReadBackByANewInstance() {
        // Written through one instance and read through another, so the values must reach the file
        // rather than live only in the object.
        sharedPref().apply {
            isPrivacyAccepted = true
            customNote = "Site visit"
            latitude = 41.327778
            reportingList = arrayListOf("Before", "After")
        }
        val again = sharedPref()
        assertTrue(again.isPrivacyAccepted)
        assertEquals("Site visit", again.customNote)
        // A delta of 0.0 demands the double come back exactly.
        assertEquals(41.327778, again.latitude, 0.0)
        assertEquals(listOf("Before", "After"), again.reportingList)
    }

    @Test
    fun freshInstallIsNotPremium() {
        val pref = sharedPref()
        assertFalse(pref.isBillingInfo)
        assertFalse(pref.isTrick)
        assertTrue(pref.isFirstTimeLaunch)
    }

    @Test
    fun templateResetClearsStampSettingsOnly() {
        val pref = sharedPref()
        pref.selectedTemplate = 3
        // Any colour other than white, so the reset to white shows.
        pref.stampColor = 0x11223344
        // coinsCounts is not a template setting and must survive the reset.
        pref.coinsCounts = 5
        pref.removeTemplateSettings()
        assertEquals(-1, pref.selectedTemplate)
        assertEquals(android.graphics.Color.WHITE, pref.stampColor)
        assertEquals(5, pref.coinsCounts)
    }

    @Test
    fun spendingACoinNeverGoesBelowZero() {
        val pref = sharedPref()
        pref.coinsCounts = 1
        pref.detectCoin()
        // The second call starts at 0 and must leave it there.
        pref.detectCoin()
        assertEquals(0, pref.coinsCounts)
    }
}
