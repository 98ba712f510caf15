/*
 * Drives Home's in-app update path from the version check through Play Core's FakeAppUpdateManager
 * to the install step. The check only creates an update manager when the stored latest version is
 * above versionCode3. The test then swaps that manager for the fake and registers Home's
 * install-state listener on it. The fake's state calls must come in the flexible flow's order:
 * accept, download start, byte counts, completion. The main looper is idled after each step so
 * Home's view updates land before they are checked.
 */
package app.jobs

import android.os.Looper
import android.view.View
import app.testing.AppStart
import app.ui.callbacks.HomeDialogCallback
import app.ui.callbacks.HomeUpdateCheck
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.google.android.material.R as MaterialR
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * When the remote latest version is newer, Home asks the store for the update, runs the
 * flexible flow, shows the download's progress and, once downloaded, installs from the snackbar.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    /**
     * Runs every task already queued on the main looper, so listeners and view updates posted by
     * Home happen before the asserts that follow.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    @Test
    fun newerVersionIsDownloadedAndInstalled() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // A latest version equal to versionCode3 is not newer, so no manager is made. With
        // versionCode3 plus 1 at the next step, one is.
        home.prefs.latestVersion = MyApplication.versionCode3.value
        // runBlocking gives the check a scope and waits for it to finish, so updateManager is
        // settled when it is asserted.
        runBlocking { HomeUpdateCheck(home).invoke(this) }
        assertNull(home.updateManager)
        home.prefs.latestVersion = MyApplication.versionCode3.value + 1
        runBlocking { HomeUpdateCheck(home).invoke(this) }
        assertNotNull(home.updateManager)

        // The store's side, played by play-core's own fake.
        val store = FakeAppUpdateManager(home)
        store.setUpdateAvailable(MyApplication.versionCode3.value + 1)
        // Home must use the fake rather than the manager the check made. Registering Home's
        // listener is what lets the fake's state changes reach the progress bar.
        home.updateManager = store
        store.registerListener(home.appUpdateListener)
        store.appUpdateInfo.addOnSuccessListener { HomeDialogCallback(home, 1).invoke(it) }
        idle()
        assertTrue(store.isConfirmationDialogVisible)

        // The fake only accepts these calls in flow order; starting the download before the user
        // accepts would not reach this state.
        store.userAcceptsUpdate()
        store.downloadStarts()
        // 512 of 2048 bytes is 512 * 100 / 2048 = 25 percent, the value the bar must show.
        store.setTotalBytesToDownload(2048)
        store.setBytesDownloaded(512)
        idle()
        assertEquals(View.VISIBLE, home.binding.updateProgress.visibility)
        assertEquals(25, home.binding.updateProgress.progress)

        store.downloadCompletes()
        idle()
        assertEquals(View.GONE, home.binding.updateProgress.visibility)
        // The fake reports its install splash only after completeUpdate, so this assert shows the
        // snackbar's action button reached the manager.
        home.window.decorView.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        idle()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
