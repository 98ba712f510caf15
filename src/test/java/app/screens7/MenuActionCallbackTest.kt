/*
 * Hosts a SetLocationFragment in a bare FragmentActivity, held at CREATED so its view is never
 * built. It then invokes MenuActionCallback with 0 directly. The only check is that the activity's
 * next started intent targets PremiumActivity, so the callback reaches it from a fragment that has
 * only been created.
 */
package app.screens7

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.map.location.MenuActionCallback
import app.map.location.SetLocationFragment
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The set-location screen's coin action (its reward sheet's coin button) opens the premium screen. */
@RunWith(RobolectricTestRunner::class)
class MenuActionCallbackTest {

    @Test
    fun coinActionOpensPremium() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SetLocationFragment()
        // setMaxLifecycle keeps the fragment at CREATED, and commitNow attaches it before the
        // callback runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()

        MenuActionCallback(fragment, 0).invoke()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
    }
}
