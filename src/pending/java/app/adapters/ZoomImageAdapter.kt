package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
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
            // The empty check and getOrNull leave the holder unbound when the position has no
            // item.
            if (images.isNotEmpty()) {
                val item = images.getOrNull(position)
                if (item != null) {
                    // Same path scheme as TemplateAdapter: app_name, an underscore, then imageRes.
                    // Both must agree for the asset to load.
                    val assetPath = "${(binding.container as ConstraintLayout).context.resources
                        .getString(R.string.app_name)}_${item.imageRes}"
                    com.bumptech.glide.b.d(itemView.context)
                        .a(Drawable::class.java)
                        .E(assetPath)
                        .k(R.drawable.unavailable_image_background)
                        .f(R.drawable.unavailable_image_background)
                        .n(r.n_2.c, r.i_2(), true)
                        .e(k.l_2.b)
                        .r(false)
                        .l(com.bumptech.glide.g_2.HIGH)
                        .D(binding.imageView as ZoomageView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DialogImageBinding.inflateZoomImage(LayoutInflater.from(parent.context), parent)
        return ZoomTouchHolder(binding)
    }
}
