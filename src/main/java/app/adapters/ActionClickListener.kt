/*
 * Handles clicks for two kinds of rows, and the constructor used decides which: a settings row
 * passes the switch's new state to its SelectionAdapter, and a premium plan row starts a purchase
 * through the plans adapter's activity. Both constructors fill the same untyped fields and set
 * mode. onClick then casts those fields back to the types that mode stored, so mode and fields
 * must come from the same constructor.
 */
package app.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import viewbinding.PremiumPlanBinding as CameraActivityBinding
import app.adapters.PremiumPlansAdapter.ConstraintItemHolder as BaseLongAddressTemplateFragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import settings.SettingItem
import ui.SnackbarHelper
import viewbinding.SelectionRowBinding as ItemBinding

class ActionClickListener : View.OnClickListener {
    /**
     * Set to 0 by the settings-row constructor and 1 by the plan-row constructor; onClick treats
     * any value other than 0 as a plan row.
     */
    val mode: Int
    val item: Any
    val owner: Any
    val host: Any
    val binding: ViewBinding

    constructor(
        productDetails: ProductDetails,
        plansAdapter: PremiumPlansAdapter,
        index: Int,
        holder: BaseLongAddressTemplateFragment,
        binding: CameraActivityBinding
    ) {
        mode = 1
        item = productDetails
        owner = plansAdapter
        host = holder
        this.binding = binding
    }

    constructor(
        model: SettingItem,
        rowHolder: PlainRowHolder,
        adapter: SelectionAdapter,
        binding: ItemBinding
    ) {
        mode = 0
        item = model
        owner = rowHolder
        host = adapter
        this.binding = binding
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val model = item as SettingItem
                val holderBinding = (owner as PlainRowHolder).binding
                val shutterTitle = holderBinding.rootLayout.context.getString(R.string.sound_shutter)
                val rowBinding = binding as ItemBinding
                // For a CompoundButton the checked state has already flipped when the click
                // listener runs, so isChecked is the new value. The shutter sound row can't be
                // turned off: instead of forwarding the change, it shows a message and sets the
                // switch back on.
                if (model.title != shutterTitle) {
                    (host as SelectionAdapter).onToggle(model, rowBinding.client.isChecked)
                } else {
                    SnackbarHelper.showMessage(
                        rowBinding.client,
                        holderBinding.rootLayout.context.getString(R.string.sound_toast)
                    )
                    rowBinding.client.isChecked = true
                }
            }

            else -> {
                // Billing takes a list of product params, and only the clicked product goes in.
                val list = ArrayList<BillingFlowParams.ProductDetailsParams>()
                val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                builder.setProductDetails(item as ProductDetails)
                list.add(builder.build())

                // The text passed to the activity is the process_for string, a space, then the
                // plan's label, for example "<process_for> <label text>".
                val stringBuilder =
                    (host as BaseLongAddressTemplateFragment).binding.rootLayout.context.getString(R.string.process_for) + " " +
                            (binding as CameraActivityBinding).labelText.text.toString()
                (owner as PremiumPlansAdapter).activity.onPurchaseItemClicked(stringBuilder, list)
            }
        }
    }
}
