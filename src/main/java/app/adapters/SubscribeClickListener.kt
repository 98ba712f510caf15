/*
 * On tap, starts a subscription purchase for one product using the first offer's token. It also
 * builds a description of the price terms from the plan card's visible texts. With more than one
 * offer, the text includes the starting price and, if shown, the later regular price and suffix.
 * With a single offer, it is just the price and period. The purchase parameters and the text both
 * go to the owning adapter's activity.
 */
package app.adapters

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import viewbinding.PremiumPlanBinding as CameraActivityBinding
import app.adapters.PremiumPlansAdapter.ConstraintItemHolder
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import app.util.isVisible

class SubscribeClickListener(
    private val productDetails: ProductDetails,
    private val offers: List<ProductDetails.SubscriptionOfferDetails>,
    private val owner: PremiumPlansAdapter,
    position: Int,
    private val holder: ConstraintItemHolder,
    private val binding: CameraActivityBinding,
    private val currentPeriod: String,
    private val currentSuffix: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only offers[0]'s token is sent, so the offer list must not be empty.
        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>().apply {
            add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offers[0].offerToken)
                    .build()
            )
        }
        // Despite its name, this holds the human-readable price description passed to the
        // activity.
        val packageName =
            if (offers.size > 1) {

                var str = " ~ "
                with(holder.binding) {
                    str = str.plus(root.context.getString(R.string.start_from))
                    str = str.plus(
                        binding.pricing.text.toString() + binding.period.text.toString()
                    )
                }

                with(binding) {
                    if (offerLayout.isVisible()) {
                        // This reads the second-to-last offer and the second-to-last pricing phase
                        // of that offer, so the offer needs at least two phases.
                        val pricingPhases = offers[offers.size - 2].pricingPhases.pricingPhaseList
                        str = str.plus("\n ~ ")
                        str = str.plus(
                            root.context.resources.getString(R.string.start_after)
                        )
                        str = str.plus(" ")
                        str = str.plus(pricingPhases[pricingPhases.size - 2].billingPeriod)
                        str = str.plus(" ")
                        str = str.plus(root.context.resources.getString(R.string.and_then_keep))
                        str = str.plus(": ")
                        str = str.plus(owner.trimPriceSuffix(pricingPhases.last().formattedPrice))
                        str = str.plus("/")
                        // The character at index 1 of currentPeriod is the count. For a string
                        // like "P3M" it appends "3 " before the suffix, while for "P1M" the count
                        // is skipped. currentPeriod must have at least two characters.
                        if (!currentPeriod[1].toString().startsWith("1")) {
                            str = str.plus(currentPeriod[1].toString())
                            str = str.plus(" ")
                        }
                        str = str.plus(currentSuffix)
                    }
                    // A visible suffix text is added on its own line.
                    if (binding.suffixText.isVisible()) {
                        str = str.plus("\n")
                        str = str.plus(binding.suffixText.text.toString())
                    }
                }
                str
            } else {
                // With a single offer, the text is only the continued-at label followed by the
                // price and period.
                holder.binding.root.context.getString(R.string.continuedAt) +
            binding.pricing.text.toString() + binding.period.text.toString()
            }
        owner.activity.onPurchaseItemClicked(packageName, productDetailsParamsList)
    }
}
