/*
 * Checks how PremiumActivity renders plans from the ProductDetails that Plans builds. It calls
 * BillingManager's query and acknowledgement callbacks directly in place of a billing connection.
 * firstRow lays the plan list out at 1080 by 1920 so the first view holder exists, and the text
 * helper reads a MaterialTextView by id. The last test relies on premium being stored: a second
 * PremiumActivity opened after the acknowledgement hides the coin bar.
 */
package app.screens7

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppStart
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plan rows' price rules, and the coin bar, which shows only while premium is not bought. */
@RunWith(RobolectricTestRunner::class)
class PremiumPlansTest {

    /**
     * A single successful result is shared by every callback in these tests.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    @Before
    fun start() = AppStart.start()

    private fun open(): PremiumActivity {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun firstRow(activity: PremiumActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.premiumPlans)
        // Exact specs fix the list at screen size, so layout binds the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<MaterialTextView>(id).text.toString()

    @Test
    fun subscriptionWithOfferShowsTrialDiscountAndStruckBasePrice() {
        val activity = open()
        activity.billingManager.onSubscriptionsQueried(ok, listOf(Plans.monthlyWithTrial()))
        val row = firstRow(activity)

        assertEquals("Most Popular", row.text(R.id.planBadge))
        // Offer price 2 against the base 5: the trailing ".00" goes, 60 percent saved.
        assertEquals("\$2", row.text(R.id.planPrice))
        assertEquals("/mo", row.text(R.id.planPeriod))
        // The base plan's 5.00 is shown as the struck original price, also without ".00".
        assertEquals("\$5", row.text(R.id.planOriginalPrice))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.planStrike).visibility)
        // The discount line quotes the paid offer phase's period as its raw P1M text, while the
        // trial line turns the free phase's P7D into "7 day".
        assertEquals(" ~ 60 percent off for P1M then the regular price", row.text(R.id.planDiscount))
        assertEquals(" ~ 7 day trial : cancel anytime", row.text(R.id.planTrial))
    }

    @Test
    fun oneTimeProductIsTheLifetimePlan() {
        val activity = open()
        activity.billingManager.onProductsQueried(ok, listOf(Plans.lifetime()))
        val row = firstRow(activity)

        // A one-time product has no period, so planPeriod is GONE and the discount line shows the
        // lifetime string instead.
        assertEquals("Best Value", row.text(R.id.planBadge))
        assertEquals("\$10", row.text(R.id.planPrice))
        assertEquals(View.GONE, row.findViewById<View>(R.id.planPeriod).visibility)
        assertEquals(activity.getString(R.string.lifetime_plan), row.text(R.id.planDiscount))
    }

    @Test
    fun coinBarHidesOnceBillingGrantsPremium() {
        val unpaid = open()
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.premiumCoinBar).visibility)

        // Only BillingManager sets premium: here its acknowledgement callback reports OK.
        unpaid.billingManager.onPurchaseAcknowledged(ok)
        // A freshly opened screen is checked, not unpaid, so the hidden bar must come from what
        // the acknowledgement stored and not from the old activity's views.
        assertEquals(View.INVISIBLE, open().findViewById<View>(R.id.premiumCoinBar).visibility)
    }
}
