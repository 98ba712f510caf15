/*
 * Shows image URIs as thumbnail rows and reports the URI whose action icon was tapped.
 * setMediaUris replaces the whole list and triggers a full rebind. onCreateViewHolder builds each
 * holder with this adapter, and onBindViewHolder loads the thumbnail with Glide and wires the icon
 * to the listener.
 */
package app.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import app.callbacks2.ItemClickHandler
import app.util.visible
import dialog.DialogImageBinding
import java.util.ArrayList

class MediaAdapter(private val listener: ItemClickHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list; setMediaUris copies the caller's elements into it, so later changes
     * to the caller's list do not show up here.
     */
    private val mediaUris: ArrayList<Uri> = ArrayList()

    override fun getItemCount(): Int {
        return mediaUris.size
    }

    /**
     * The holder is always a ConstraintRowHolder because onCreateViewHolder creates only that
     * type. The icon listener is replaced on every bind, so a recycled row reports the URI it
     * shows now.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConstraintRowHolder).apply {
            val mediaUri = mediaUris[position]

            // One drawable serves as both the loading placeholder and the error image.
            com.bumptech.glide.Glide.with(itemView.context)
                .load(mediaUri)
                .placeholder(R.drawable.unavailable_image_background)
                .error(R.drawable.unavailable_image_background)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(binding.thumbnail as ShapeableImageView)

            (binding.thumbnail as ShapeableImageView).visible()
            (binding.actionIcon as AppCompatImageView).setOnClickListener {
                owner.listener(mediaUri)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConstraintRowHolder(
            this,
            DialogImageBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    fun setMediaUris(uris: ArrayList<Uri>) {
        with(mediaUris) {
            clear()
            addAll(uris)
        }
        notifyDataSetChanged()
    }
}
