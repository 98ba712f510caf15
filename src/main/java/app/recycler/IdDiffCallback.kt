package app.recycler

import androidx.recyclerview.widget.DiffUtil
import settings.SettingItem

/**
 * Items match by equality and contents by id. Both lists are read by the same index with no
 * mirroring.
 */
class IdDiffCallback(private val oldList: ArrayList<SettingItem>, private val newList: List<SettingItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }
}
