/*
 * Shows string options as text rows and colors the row at selectedIndex differently from the rest.
 * The palette is fixed once, at construction, from the first option. Without an "x" it uses the
 * color resolveColorAttr gives for colorPrimary, against white; otherwise it uses sky blue against
 * black. Every row shares the single click listener passed in.
 */
package app.adapters

import app.log.LogHolder
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import app.ui.support.CloseClickListener
import layout.RelativeItemBinding
import ui.resolveColorAttr
import java.util.ArrayList

class SelectorAdapter(
    val options: ArrayList<String>,
    private val clickListener: CloseClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val isPlainText: Boolean
    private val logTag: String = "SelectorAdapter"
    /**
     * Compared only in onBindViewHolder, so after changing it the adapter must be notified before
     * the colors move.
     */
    var selectedIndex = 0
    var isRefreshed: Boolean = false

    init {
        // options must not be empty, since index 0 is read here. Example: a first option "640x480"
        // contains "x", so isPlainText is false and every row uses sky blue and black. A first
        // option "Auto" makes it true.
        isPlainText = !options[0].contains("x")
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RelativeRowHolder).apply {
            val item = options[position]

            (binding.label as MaterialTextView).text = item

            val modifyDesign = selectedIndex == position
            with(LogHolder.logger) {
                tag(owner.logTag)
                log("modifyDesign: $modifyDesign")
            }
            val textView = binding.label as MaterialTextView
            val container = binding.root as RelativeLayout
            // Each branch sets a color for both the selected and the unselected case, so a
            // recycled row never keeps the highlight from its earlier position.
            if (owner.isPlainText) {
                val color =
                    if (modifyDesign) resolveColorAttr(
                        container.context,
                        R.attr.colorPrimary,
                        R.color.sky_blue
                    ) else Color.WHITE
                textView.setTextColor(color)
            } else {
                val textColor = if (modifyDesign) {
                    container.context.resources.getColor(
                        R.color.sky_blue,
                        container.context.theme
                    )
                } else {
                    container.context.resources.getColor(
                        R.color.black,
                        container.context.theme
                    )
                }
                textView.setTextColor(textColor)
            }
            itemView.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.selector_item, parent, false)
        val textViewId = 2131363046
        val textView: MaterialTextView? = ViewBindings.findChildViewById(view, textViewId)
        // A missing text view fails here, at creation, with its resource name, rather than during
        // a later bind. The root must also be a RelativeLayout for the cast below to succeed.
        return if (textView == null) {
            val missingId = view.resources.getResourceName(textViewId)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            val binding = RelativeItemBinding(21, view as RelativeLayout, textView)
            RelativeRowHolder(this, binding)
        }
    }
}
