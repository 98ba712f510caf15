/*
 * Handles taps on rows of two adapters, chosen by kind. Kinds 0 and 1 move OptionAdapter's
 * selection and report the picked key. Any other kind treats the adapter as a LocalAdapter and
 * opens a popup beside the tapped view. The popup's delete and edit entries get listeners that
 * carry the row position and the popup, so they can act on the row and dismiss it.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collage.ui.ActionClickListener
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayAnimation

class OptionClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val value: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val safeOption = value
        val safeOptionPosition = position

        val safeAddNewItem = adapter
        when (kind) {
            0 -> {
                safeAddNewItem as OptionAdapter
                // The old index is read before it is overwritten so both rows redraw. For example,
                // moving from 2 to 5 rebinds row 2 unchecked and row 5 checked.
                val old = safeAddNewItem.selectedIndex
                safeAddNewItem.selectedIndex = safeOptionPosition
                safeAddNewItem.notifyItemChanged(old)
                safeAddNewItem.notifyItemChanged(safeAddNewItem.selectedIndex)
                // The callback receives the option's map key, not its row position.
                safeAddNewItem.onSelected(safeOption)
            }

            1 -> {
                safeAddNewItem as OptionAdapter
                val old = safeAddNewItem.selectedIndex
                safeAddNewItem.selectedIndex = safeOptionPosition
                safeAddNewItem.notifyItemChanged(old)
                safeAddNewItem.notifyItemChanged(safeAddNewItem.selectedIndex)
                safeAddNewItem.onSelected(safeOption)
            }

            else -> {
                val context = v.context
                // This cast requires an adapter of any other kind to be a LocalAdapter. Its
                // itemActions becomes the popup's lifecycle owner, so the popup is tied to that
                // lifecycle.
                safeAddNewItem as LocalAdapter
                // Popup with delete and edit actions, anchored to the tapped view
                val balloon = Balloon.Builder(context)
                    .setLayout(2131558495)
                    .setArrowSize(15)
                    .setArrowOrientation(ArrowOrientation.END)
                    .setArrowPosition(0.4f)
                    .setWidth(BalloonSizeSpec.WRAP)
                    .setHeight(BalloonSizeSpec.WRAP)
                    .setCornerRadius(7f)
                    .setBackgroundColor(v.context.getColor(2131100490))
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .setLifecycleOwner(safeAddNewItem.itemActions)
                    .setIsVisibleOverlay(true)
                    .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
                    .setDismissWhenClicked(true)
                    .setMarginHorizontal(5)
                    .build()
                // The popup is aligned to the start of the tapped view and offset by half its
                // width and height.
                balloon.showAlignStart(v, v.width / 2, v.height / 2)
                val textView1: MaterialTextView = balloon.getContentView().findViewById(
                    R.id.delete
                )
                // The delete listener gets the row position and the popup, so it can remove the
                // row and close the popup.
                textView1.setOnClickListener(
                    ActionClickListener(
                        safeAddNewItem,
                        safeOptionPosition,
                        balloon
                    )
                )
                val textView2: MaterialTextView = balloon.getContentView().findViewById(
                    R.id.edit
                )
                textView2.text = "Edit"
                // compoundDrawables is ordered start, top, end, bottom. Only the first is replaced
                // with the edit icon, and the other three are kept.
                val dRight = textView2.compoundDrawables
                textView2.setCompoundDrawablesWithIntrinsicBounds(
                    textView2.context.getDrawable(R.drawable.ic_edit),
                    dRight[1],
                    dRight[2],
                    dRight[3]
                )
                // Unlike delete, the edit listener also receives the option value.
                textView2.setOnClickListener(
                    LocalItemClickListener(
                        safeAddNewItem,
                        safeOption,
                        safeOptionPosition,
                        balloon
                    )
                )
            }
        }
    }
}
