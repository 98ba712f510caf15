/*
 * Shows template thumbnails as selectable cards. The card whose num equals the selectedTemplate
 * preference gets an outline and a visible marker. setTemplates replaces the list, and stable IDs
 * taken from each item's hashCode let RecyclerView match rows across those full resets. Each bind
 * loads an image by a string built from the app name and imageRes. The click listener gets the
 * holder, this adapter and the item; the long-click listener gets the holder and that same string.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem
import ui.resolveColorAttr
import viewbinding.ItemBinding
import app.util.gone
import app.util.visible
import java.util.ArrayList

class TemplateAdapter(
    val listener: (TemplateItem) -> Unit,
    private val prefs: SharedPref
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val templates: ArrayList<TemplateItem> = ArrayList()

    /**
     * Returns the adapter's own list typed as read-only, not a snapshot, so a later setTemplates
     * changes what the caller sees.
     */
    fun getTemplates(): List<TemplateItem> = templates

    init {
        // Called in init because RecyclerView refuses to change stable-ID mode once the adapter
        // has observers.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun getItemId(position: Int): Long {
        // The ID follows the item's hashCode, so it stays stable across setTemplates only while
        // that hashCode does.
        return templates[position].hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardRowHolder).apply {
            binding.apply {
                // A position past the end leaves the row unbound instead of throwing.
                val item = templates.getOrNull(position) ?: return
                val selected = owner.prefs.selectedTemplate == item.num

                // Example: an app_name of "Cam" and an imageRes of 4 give "Cam_4".
                val assetPath =
                    "${(root as MaterialCardView).context.resources.getString(R.string.app_name)}_${item.imageRes}"

                // Nothing is written to the disk cache, and dontAnimate shows the image with no
                // transition.
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .`as`(Drawable::class.java)
                    .load(assetPath)
                    .placeholder(R.drawable.unavailable_image_background)
                    .error(R.drawable.unavailable_image_background)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(extra as AppCompatImageView)

                (body as MaterialCardView).apply {
                    // The stroke color and the marker's visibility are set for both states, so a
                    // recycled card drops an earlier selection.
                    strokeColor = if (selected) {
                        resolveColorAttr(
                            context,
                            R.attr.colorPrimary,
                            R.color.sky_blue
                        )
                    } else {
                        context.getColor(R.color.gray)
                    }
                }
                (method as AppCompatImageView).apply {
                    if (selected) visible() else gone()
                }
                (headers as AppCompatImageView).apply {
                    gone()
                }

                (body as MaterialCardView).setOnClickListener(
                    SelectionClickListener(holder, owner, item, 1)
                )

                (root as MaterialCardView).setOnLongClickListener(
                    LongClickListener(1, holder, assetPath)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131558651, parent, false)
        // missingId is moved to the next ID before each lookup, so the exception names the first
        // view not found. For example, if the first lookup succeeds and the second fails, the
        // message uses the second ID.
        var missingId = 2131362126
        val firstImage: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362126)
        if (firstImage != null) {
            missingId = 2131362395
            val secondImage: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362395)
            if (secondImage != null) {
                val card = view as MaterialCardView
                missingId = 2131362833
                val thirdImage: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362833)
                if (thirdImage != null) {
                    val binding = ItemBinding(card, firstImage, secondImage, card, thirdImage, 9)
                    return CardRowHolder(this, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setTemplates(items: List<TemplateItem>) {
        with(templates) {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }
}
