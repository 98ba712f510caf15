/*
 * Lists string options, each with a checkbox that is ticked only when the option equals the stored
 * reportingTag preference. Both the checkbox and the whole row pass the tapped item to an
 * InvokeClickListener built with this adapter. The two listeners differ only in their last
 * argument: 0 for the checkbox and 1 for the row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdContainerBinding
import app.callbacks2.ItemClickHandler
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref

class OptionListAdapter(
    val items: ArrayList<String>?,
    val prefs: SharedPref,
    val listener: ItemClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null items list counts as empty, so no rows are bound.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LinearRowHolder).apply {
            val item = items?.get(position) ?: return
            val isChecked = owner.prefs.reportingTag == item

            (binding.titleView as MaterialTextView).text = item
            val checkbox = binding.checkBox as MaterialCheckBox
            // Set on every bind, both true and false, because a recycled row keeps its earlier
            // tick.
            checkbox.isChecked = isChecked
            checkbox.setOnClickListener(InvokeClickListener(owner, item, 0))

            itemView.setOnClickListener(InvokeClickListener(owner, item, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdContainerBinding.inflateOptionItem(inflater, parent)
        return LinearRowHolder(this, binding)
    }
}
