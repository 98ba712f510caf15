/*
 * Tells DiffUtil how two possibly null lists of LocalData differ, with a null list counting as
 * empty; items match by equality and contents by id, both read through reversed indices.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData

class LocalDataDiffCallback(
    private val oldList: List<LocalData>?,
    private val newList: List<LocalData>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0
    override fun getNewListSize(): Int = newList?.size ?: 0

    // Both lists are compared from their last element backwards
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With 5 items, position 0 maps to index 4 and position 4 to index 0; DiffUtil asks for no
        // positions when a size is 0, so the !! is not reached for a null list.
        val oldIdx = oldList!!.size - 1 - oldItemPosition
        val newIdx = newList!!.size - 1 - newItemPosition
        return oldList[oldIdx] == newList[newIdx]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIdx = oldList!!.size - 1 - oldItemPosition
        val newIdx = newList!!.size - 1 - newItemPosition

        return oldList[oldIdx].id == newList[newIdx].id
    }
}
