/*
 * Shows a list of drawable resource ids as cards and tints the footer of the card whose position
 * equals the adapter's selectedPosition. Each image's click listener receives the adapter and the
 * holder, so it can read or change that selection.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.MarkerActionProvider
import app.ui.click.RetryClickListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import viewbinding.CardItemBinding

class MarkerAdapter(
    private val items: List<Int>,
    val listener: MarkerActionProvider
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Starts at 0, so the first card is highlighted before any tap. A value matching no position
     * highlights nothing.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as ViewItemHolder
        // A position past the end returns without binding, so the recycled holder keeps its old
        // image and tint.
        val safeResourceId = items.getOrNull(position) ?: return
        with(view.binding) {
            imageView.setImageResource(safeResourceId)
            // Both branches set the tint, so a recycled holder never keeps the highlight from a
            // card it showed earlier.
            if (view.owner.selectedPosition == view.bindingAdapterPosition)
                footer.backgroundTintList = ColorStateList.valueOf(
                    root.context.resources.getColor(
                        R.color.colorGreenEnabled,
                        root.context.theme
                    )
                )
            else
                footer.backgroundTintList = ColorStateList.valueOf(
                    root.context.resources.getColor(
                        R.color.colorGreen,
                        root.context.theme
                    )
                )
            imageView.setOnClickListener(RetryClickListener(8, view.owner, view))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // used only for layout parameters.
        val view = CardItemBinding.bind(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false)
        )
        return ViewItemHolder(this, view)
    }

}
