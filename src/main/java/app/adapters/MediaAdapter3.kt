/*
 * Shows a list of media items, one zoomable image per row, loading each item's uri with Glide.
 * Binding also shows or hides a label based on the item's media type. It attaches a listener to
 * the auxiliary view that receives the item and its holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.RetryClickListener
import app.util.gone
import app.util.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jsibbold.zoomage.ZoomageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import app.ui.click.AdContainerBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

class MediaAdapter3(
    activity: MediaActivity,
    private val items: ArrayList<MediaItemObj>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the inflated media item binding, so binding can reach the image, label and auxiliary
     * views directly.
     */
    class ZoomViewHolder(binding: AdContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as ZoomViewHolder
        // A missing item returns early, and the recycled row keeps whatever it showed last.
        val safeImageObj = items.getOrNull(position) ?: return

            // The same drawable is shown while loading and on failure. The disk cache is off, so
            // the uri is decoded again whenever the memory cache misses. The cast fails with
            // ClassCastException unless mainView is a ZoomageView.
            view.binding.mainView.let { imageView ->
                Glide
                    .with(view.itemView.context)
                    .load(safeImageObj.uri)
                    .placeholder(R.drawable.ic_baseline_photo_24)
                    .error(R.drawable.ic_baseline_photo_24)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .into(imageView as ZoomageView)
            }
            // The label is visible only when mediaType is 3. Every other type hides it, which also
            // resets recycled rows.
            view.binding.labelView.let { layout ->
                if (safeImageObj.mediaType == 3) layout.visible() else layout.gone()
            }
            // The listener gets the bound item and holder, so a tap acts on this row's media.
            view.binding.auxView.setOnClickListener(
                RetryClickListener(
                    9,
                    safeImageObj,
                    view
                )
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdContainerBinding.inflateMediaItem(LayoutInflater.from(parent.context), parent)
        return ZoomViewHolder(binding)
    }
}
