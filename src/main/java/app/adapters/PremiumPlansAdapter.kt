/*
 * Shows Play Billing products as plan cards in a RecyclerView, one card per entry in skus.
 * onCreateViewHolder inflates the card layout and looks up each required child view, failing with
 * the name of the first missing one. onBindViewHolder hands the product at that position to
 * ConstraintItemHolder.itemHolder. itemHolder hides the optional views, then fills price, period,
 * trial, discount and badge text from either the subscription offers or the one-time offer, and
 * attaches a click listener carrying the product. Prices pass through trimPriceSuffix, and billing
 * periods are read as ISO 8601 durations such as "P1M".
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import viewbinding.PremiumPlanBinding as CameraActivityBinding
import app.util.gone
import app.util.invisible
import app.util.visible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

class PremiumPlansAdapter(
    val skus: ArrayList<ProductDetails>,
    val activity: PremiumActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One card per product; an empty list shows no cards.
     */
    override fun getItemCount(): Int {
        return skus.size
    }

    /**
     * Drops a trailing ".00" from a formatted price, so "$4.00" becomes "$4" while "$4.50" is
     * kept; null gives an empty string, so a missing one-time offer shows no price.
     */
    fun trimPriceSuffix(priceString: String?): String {
        if (priceString == null) return ""
        // Check if the priceString ends with ".00"
        return if (priceString.endsWith(".00")) {
            // If it does, return a substring without the last 3 characters
            priceString.substringBeforeLast(".00")
        } else {
            // Otherwise, return the original string
            priceString
        }
    }

    /**
     * getOrNull yields null past the end of skus, and itemHolder then changes nothing; the cast
     * holds because onCreateViewHolder only returns ConstraintItemHolder.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConstraintItemHolder).itemHolder(skus.getOrNull(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, because the RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558537, parent, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131362041
        // Each lookup updates id first, so a null result that jumps out of run with return@run
        // leaves the failing id in place for the error message below.
        run {
            val planCard = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = 2131362330
            val trialText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362479
            val strikeLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131362644
            val originalPriceLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362645
            val originalPeriodText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362699
            // This child is only checked for presence; the binding is not given it.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362700
            val periodText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362915
            val badgeText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363039
            val originalPriceText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363040
            val discountText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363041
            val priceText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363042
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // Reached only when every lookup succeeded; run is inline, so this return leaves
            // onCreateViewHolder directly.
            return ConstraintItemHolder(
                this,
                CameraActivityBinding(
                    view as ConstraintLayout, planCard, trialText, strikeLine, originalPriceLayout,
                    originalPeriodText, periodText, badgeText, originalPriceText, discountText,
                    priceText, titleText, 2
                )
            )
        }
        // Reached only after a missing view; getResourceName turns the numeric id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holds one card's binding; owner, position and the holder itself are passed on to the click
     * listeners.
     */
    @SuppressLint("SetTextI18n")
    inner class ConstraintItemHolder(
        var owner: PremiumPlansAdapter,
        var binding: CameraActivityBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one card from a product; a null product leaves the card as it was.
         */
        @SuppressLint("SetTextI18n")
        fun itemHolder(productDetails: ProductDetails?, position: Int) {

            productDetails?.also { productDetail ->
                binding.titleText.text = productDetail.name
                // Holders are recycled, so optional views are hidden first and only the matching
                // branch below shows them again.
                binding.trialText.invisible()
                binding.originalPriceLayout.invisible()
                binding.strikeLine.gone()
                binding.discountText.invisible()

                val isSubscription =
                    productDetail.productType == BillingClient.ProductType.SUBS

                binding.apply {
                    // Products that are neither a subscription with offers nor an in-app product
                    // get only their title.
                    when {
                        isSubscription && !productDetail.subscriptionOfferDetails.isNullOrEmpty() -> {
                            val items = productDetail.subscriptionOfferDetails
                            // billingPeriod is an ISO 8601 duration taken from the first phase of
                            // the last offer, e.g. "P1M" or "P3M"; its last letter picks the unit
                            // and the character at index 1 gives the count.
                            val basePlanId =
                                items!!.last().pricingPhases.pricingPhaseList.first().billingPeriod

                            val charValue =
                                basePlanId.last()

                            // 'W' maps to "we", 'D' to "da", 'M' to "mo", and any other letter,
                            // such as 'Y', to "ye".
                            val identifier =
                                if (charValue == 'W') {
                                    "we"
                                } else if (charValue == 'D') {
                                    "da"
                                } else if (charValue == 'M') {
                                    "mo"
                                } else {
                                    "ye"
                                }

                            // Only monthly plans get the badge text; all others hide the badge.
                            if (identifier == "mo") {
                                binding.badgeText.text = "Most Popular"

                            } else {
                                binding.badgeText.invisible()
                            }

                            // With more than one offer, the first offer may be a free trial and
                            // the second-to-last offer supplies both the discounted and the
                            // regular price; with a single offer only its price is shown.
                            if (items.size > 1){
                                // The trial line is shown only when the first phase's formatted
                                // price is exactly "Free".
                                if (items.first().pricingPhases.pricingPhaseList.first().formattedPrice == "Free"){
                                    binding.trialText.visible()
                                    val charValue =
                                        items.first().pricingPhases.pricingPhaseList.first().billingPeriod.last()

                                    var free = if (charValue == 'W') {
                                        "week"
                                    } else if (charValue == 'D') {
                                        "day"
                                    } else if (charValue == 'M') {
                                        "month"
                                    } else {
                                        "year"
                                    }

                                    // For a trial period "P7D" this gives " ~ 7 day" followed by
                                    // the trial and easy-cancel strings; only the single character
                                    // at index 1 is used as the count.
                                    binding.trialText.text = " ~ " +
                                            items.first().pricingPhases.pricingPhaseList.first().billingPeriod[1]+ " " +
                                            free + " " +
                                            rootLayout.context.resources.getString(R.string.trial) + " : " +
                                            rootLayout.context.resources.getString(R.string.easy_cancel)
                                } else {
                                    binding.trialText.invisible()
                                }
                                // Prices are compared in whole currency units: micros are divided
                                // by 1,000,000 with integer division, so 4,990,000 becomes 4.
                                // oldPrice comes from the phase before the last in the
                                // second-to-last offer and newPrice from its last phase, so that
                                // offer needs at least two phases.
                                val oldPrice = (items[items.size - 2].pricingPhases.pricingPhaseList[items[items.size - 2].pricingPhases.pricingPhaseList.size - 2].priceAmountMicros / 1000000).toInt()
                                val newPrice = (items[items.size - 2].pricingPhases.pricingPhaseList.last().priceAmountMicros / 1000000).toInt()

                                if (newPrice > oldPrice){
                                    binding.discountText.visible()
                                    // The percentage is measured against newPrice and truncated,
                                    // e.g. oldPrice 2 and newPrice 10 give (8 / 10) * 100 = 80.
                                    val pricePercentage = (((newPrice - oldPrice).toDouble()/newPrice)*100).toInt()

                                    // The raw billing period of the discounted phase, such as
                                    // "P1M", goes into the text unchanged.
                                    binding.discountText.text =  " ~ " + pricePercentage+ " " + rootLayout.context.resources.getString(R.string.off) + " " +
                                            items[items.size - 2].pricingPhases.pricingPhaseList[items[items.size - 2].pricingPhases.pricingPhaseList.size - 2].billingPeriod +" "+
                                            rootLayout.context.resources.getString(R.string.of_montly_price)
                                } else {
                                    binding.discountText.invisible()
                                }

                                // The struck-through original price shows the last phase's price,
                                // while priceText below shows the earlier, discounted phase.
                                binding.originalPriceLayout.visible()
                                binding.strikeLine.visible()

                                binding.originalPriceText.text = trimPriceSuffix(items[items.size - 2].pricingPhases.pricingPhaseList.last().formattedPrice)

                                // Period suffix: "P1M" gives "/mo" and "P3M" gives "/3 mo".
                                binding.originalPeriodText.text = "/" +
                                        if (basePlanId[1].toString() == "1") {
                                    ""
                                } else {basePlanId[1].toString() + " "} +
                                        (identifier)

                                binding.priceText.text = trimPriceSuffix(items[items.size - 2].pricingPhases.pricingPhaseList[items[items.size - 2].pricingPhases.pricingPhaseList.size - 2].formattedPrice)

                                binding.periodText.text =
                                    "/" + if (basePlanId[1].toString() == "1") {
                                        ""
                                    } else {
                                        basePlanId[1].toString() + " "
                                    } + (identifier)
                            } else {
                                // Single offer: no original price or discount, only the first
                                // phase price of that offer.
                                binding.discountText.invisible()
                                binding.originalPriceLayout.invisible()

                                binding.priceText.text = trimPriceSuffix(items.last().pricingPhases.pricingPhaseList.first().formattedPrice)

                                binding.periodText.text =
                                    "/" + if (basePlanId[1].toString() == "1") {
                                        ""
                                    } else {
                                        basePlanId[1].toString() + " "
                                    } + (identifier)
                            }
                            // The listener gets the product, its offers, the computed period and
                            // unit, and this holder's position and binding.
                            binding.planCard.setOnClickListener(
                                SubscribeClickListener(
                                    productDetail,
                                    items,
                                    owner,
                                    position,
                                    this@ConstraintItemHolder,
                                    binding,
                                    basePlanId,
                                    identifier
                                )
                            )
                        }

                        // One-time purchases show the one-time offer price with no period, a
                        // badge, and the lifetime-plan text in discountText.
                        BillingClient.ProductType.INAPP == productDetail.productType -> {

                            val inAPp = productDetail.oneTimePurchaseOfferDetails
                            binding.priceText.text = trimPriceSuffix(inAPp?.formattedPrice)

                            binding.discountText.visible()
                            binding.periodText.gone()
                            binding.originalPriceLayout.invisible()
                            binding.badgeText.text = "Best Value"
                            binding.badgeText.visible()

                            binding.discountText.text = rootLayout.context.getString(R.string.lifetime_plan)

                            binding.planCard.setOnClickListener(
                                ActionClickListener(
                                    productDetail, owner, position, this@ConstraintItemHolder, binding
                                )
                            )

                        }
                    }
                }
            }

        }

    }

}
