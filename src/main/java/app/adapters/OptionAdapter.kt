/*
 * Lists the entries of an Int-to-String option map as checkable rows and tracks which row is
 * selected. Binding picks the label by comparing the whole map with the date formats, the time
 * formats and the grid colour map. Date and time rows show the current moment in each format, and
 * colour rows also paint a swatch. Taps on a row or its checkbox go to OptionClickListener, which
 * updates selectedIndex and reports the chosen key.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ItemClickHandler
import app.cache.BitmapCache
import app.util.visible
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ads.AdContainerBinding

/**
 * Rows follow the HashMap's key iteration order, which is copied into keys once at construction.
 */
// The colour option list is the camera grid's colours, shown with their swatch.
private val BitmapCache.colors: Map<Int, String> get() = gridColorOptions.value

class OptionAdapter(
    private val constantsProvider: BitmapCache,
    private val options: HashMap<Int, String>,
    selectedValue: Int,
    val onSelected: ItemClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Maps each row position to its option key. For example, position 2 shows the third key in the
     * map's iteration order.
     */
    private val keys = options.keys.toList()
    /**
     * indexOf gives -1 when selectedValue is not a key, so no row starts checked.
     */
    var selectedIndex = keys.indexOf(selectedValue)

    override fun getItemCount(): Int {
        return options.size
    }

    class ItemSequenceHolder(itemView: AdContainerBinding, owner: OptionAdapter) :
        RecyclerView.ViewHolder(itemView.root) {
        val binding = itemView
        val owner = owner
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as ItemSequenceHolder
        val safeOption = keys[position]
        var safeLabel = options[safeOption] ?: ""
        val selected = position == selectedIndex
        // == compares map contents, so any map with the same entries as the date formats takes
        // this branch. Its stored label is replaced by today's date in the pattern fetched with
        // the row position.
        if (options == BitmapCache.dateFormats.value) {
            val formatter = SimpleDateFormat(BitmapCache.dateFormats.value[position], Locale.getDefault())
            safeLabel = formatter.format(Date())
            (optionHolder.binding.titleView as MaterialTextView).text = safeLabel
        } else {
            if (options == BitmapCache.timeFormats.value) {
                val formatter = SimpleDateFormat(BitmapCache.timeFormats.value[position], Locale.getDefault())
                safeLabel = formatter.format(Date())
                (optionHolder.binding.titleView as MaterialTextView).text = safeLabel
            } else {
                // The key of a colour option is the colour int itself. It is read from this row's
                // position in the colour map's key list and used as the swatch background.
                if (options == optionHolder.owner.constantsProvider.colors) {
                    (optionHolder.binding.imageView as ShapeableImageView).visible()
                    val safeColor = optionHolder.owner.constantsProvider.colors.keys.toList()[position]
                    (optionHolder.binding.imageView as ShapeableImageView).setBackgroundColor(safeColor)
                    (optionHolder.binding.titleView as MaterialTextView).text = safeLabel
                } else
                    (optionHolder.binding.titleView as MaterialTextView).text = safeLabel
            }
        }
        (optionHolder.binding.checkBox as MaterialCheckBox).setChecked(selected)

        // The row uses kind 0 and the checkbox uses kind 1. OptionClickListener handles both the
        // same way, so either tap selects the row.
        val onClickListener = OptionClickListener(this, position, safeOption, 0)
        holder.itemView.setOnClickListener(onClickListener)
        optionHolder.binding.checkBox.setOnClickListener(OptionClickListener(this, position, safeOption, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdContainerBinding.inflateOptionItem(LayoutInflater.from(parent.context), parent)
        // The holder keeps the adapter so that binding can reach constantsProvider.
        return ItemSequenceHolder(binding, this)
    }

}
