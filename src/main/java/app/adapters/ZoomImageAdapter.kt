/*
 * Shows template images in zoomable views, one row per item of the list given at construction.
 * Each image is loaded from the same app-name-and-imageRes string that TemplateAdapter builds.
 * This adapter fits the whole image with centerInside and requests it at high priority.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ads.AdContainerBinding
import com.jsibbold.zoomage.ZoomageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem

class ZoomImageAdapter(
    private val images: List<TemplateItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ZoomTouchHolder).apply {
            if (images.isNotEmpty()) {
                // getOrNull leaves the row unbound when the position is past the end, instead of
                // throwing.
                val item = images.getOrNull(position)
                if (item != null) {
                    val assetPath = "${(binding.root as ConstraintLayout).context.resources
                        .getString(R.string.app_name)}_${item.imageRes}"
                    // Disk caching is off while the memory cache stays on, so an image shown again
                    // in the same session can come from memory.
                    com.bumptech.glide.Glide.with(itemView.context)
                        .`as`(Drawable::class.java)
                        .load(assetPath)
                        .placeholder(R.drawable.unavailable_image_background)
                        .error(R.drawable.unavailable_image_background)
                        .centerInside()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .into(binding.zoomImage as ZoomageView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdContainerBinding.inflateZoomImage(LayoutInflater.from(parent.context), parent)
        // The holder gets only the binding, and no click listener is set on the row.
        return ZoomTouchHolder(binding)
    }
}
