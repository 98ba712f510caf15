/*
 * Tells DiffUtil how two possibly null lists of MediaItemObj differ, with a null list counting as
 * empty, matching items by equality at the same index.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj

class MediaItemDiffCallback(
    private val oldList: List<MediaItemObj>?,
    private val newList: List<MediaItemObj>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0
    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.get(oldItemPosition) == newList?.get(newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents match when the uris are equal, and that includes both being null.
        return oldList?.get(oldItemPosition)?.uri == newList?.get(newItemPosition)?.uri
    }
}
