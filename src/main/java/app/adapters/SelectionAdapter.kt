/*
 * Binds settings items to rows with a title, a switch and a requestBody view that shows only for
 * items with hasCustomization. A switch tap goes to an ActionClickListener, which calls onToggle
 * with the new state. A tap on requestBody goes to a RetryClickListener with mode 5.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.RetryClickListener
import settings.SettingItem
import app.util.gone
import app.util.visible
import viewbinding.SelectionRowBinding as ItemBinding
import app.callbacks2.ItemClickHandler

class SelectionAdapter(
    var items: ArrayList<SettingItem>,
    val onToggle: (SettingItem, Boolean) -> Unit,
    val onItemClick: ItemClickHandler
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /** Shows the given parts in their order. */
    fun updateItems(list: List<SettingItem>) {
        // Copies the list, so later changes to the caller's list don't alter the rows, then
        // rebinds every row.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PlainRowHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as PlainRowHolder
        val model = items[position]
        val binding = itemHolder.binding

        binding.headers.text = model.title
        // The switch is reset from the model on each bind, because recycled rows keep the previous
        // item's state.
        binding.client.isChecked = model.isChecked
        if (model.hasCustomization) {
            binding.requestBody.visible()
        } else {
            binding.requestBody.gone()
        }

        binding.method.visible()

        binding.client.setOnClickListener(
            ActionClickListener(
                model,
                itemHolder,
                this,
                binding
            )
        )
        binding.requestBody.setOnClickListener(
            RetryClickListener(
                5,
                this,
                model
            )
        )
    }
}
