/*
 * Follows the premium purchase path end to end. The home button's intent opens PremiumActivity,
 * whose plan list stays empty until BillingManager's product and subscription callbacks get the
 * Plans fixtures. Clicking the Lifetime card opens an InfoFragment payment sheet, and its button
 * passes the product to BillingManager, which has no connected client here. A temporary LogTree in
 * LogHolder captures BillingManager's log lines, the only visible trace of that attempt. The
 * stored isBillingInfo flag must stay false.
 */
package app.screens7

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log.LogHolder
import app.log.LogTree
import app.screens.InfoFragment
import app.testing.AppStart
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home opens the premium screen; the plans BillingManager's queries deliver are listed; a plan
 * goes through the payment sheet to BillingManager, and without a Play store the user stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    @Test
    fun homeOpensPremiumWhichListsPlansAndBuysThroughBilling() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.premium.performClick()
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.premiumPlans)
        // Nothing has been queried yet, so the adapter is empty before the callbacks run.
        assertEquals(0, list.adapter!!.itemCount)

        // What Play billing hands BillingManager after its product queries.
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        activity.billingManager.onProductsQueried(ok, listOf(Plans.lifetime()))
        activity.billingManager.onSubscriptionsQueried(ok, listOf(Plans.monthlyWithTrial()))
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // There is one row for the lifetime product and one for the monthly subscription, in
        // whatever order the adapter uses.
        assertEquals(2, list.adapter!!.itemCount)

        // Rows are found by title because the test does not fix their order; single() fails on
        // zero or two Lifetime rows.
        val lifetime = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<MaterialTextView>(R.id.planTitle).text == "Lifetime" }
        lifetime.findViewById<View>(R.id.planCard).performClick()
        idle()

        // The payment sheet names the product; its button hands the product to BillingManager,
        // whose billing flow Play would run (here the client reports it isn't connected).
        val billingLog = ArrayList<String>()
        // Replaces the log trees with one that records every message. It is reset to empty right
        // after the click so later logging does not land in this list.
        LogHolder.treeArray = arrayOf(object : LogTree() {
            override fun println(priority: Int, tag: String?, message: String) { billingLog.add(message) }
        })
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InfoFragment>().single()
        assertTrue(sheet.title!!, sheet.title!!.contains("Lifetime"))
        // The sheet's button both closes it and starts the purchase, as the isAdded and log checks
        // after it show.
        sheet.requireView().findViewById<MaterialButton>(R.id.info_close_button).performClick()
        idle()
        assertFalse(sheet.isAdded)
        LogHolder.treeArray = emptyArray()
        // The collected log is the failure message, so a failing run shows what BillingManager
        // logged.
        assertTrue(billingLog.toString(), billingLog.any { it.startsWith("onPurchaseItemClicked: NOT OK") })

        // The failed flow must not mark the user as paid.
        assertFalse(activity.sharedPref.isBillingInfo)
    }
}
