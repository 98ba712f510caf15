/*
 * Bundles one premium plan row's views with an int type for code that builds rows itself. There is
 * no inflate or bind here, so the caller finds each view and passes them positionally, and two
 * views of the same class placed in each other's slots would not be caught by any cast. getRoot
 * returns the ConstraintLayout row.
 */
package viewbinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * A premium plan row (layout item_premium_plan): the card, its title, price and period, the struck
 * original price with its period, the discount, trial and badge texts. PremiumPlansAdapter finds
 * the views and passes them in this order.
 */
class PremiumPlanBinding(
    val rootLayout: ConstraintLayout,
    val planCard: MaterialCardView,
    val trialText: MaterialTextView,
    val strikeLine: View,
    val originalPriceLayout: LinearLayoutCompat,
    val originalPeriodText: MaterialTextView,
    val periodText: MaterialTextView,
    val badgeText: MaterialTextView,
    val originalPriceText: MaterialTextView,
    val discountText: MaterialTextView,
    val priceText: MaterialTextView,
    val titleText: MaterialTextView,
    val type: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout

    // The names the plan click listeners read: the price and period, the struck offer, the plan's
    // label and the trial line.
    val pricing get() = priceText
    /**
     * Each alias returns the same view object as its backing property, so either name updates that
     * one view.
     */
    val period get() = periodText
    val offerLayout get() = originalPriceLayout
    val labelText get() = titleText
    val suffixText get() = trialText
}
