/*
 * Shows gallery media as cards with thumbnail, name, date, size, dimensions, coordinates and path,
 * and runs a multi-select mode shared with GalleryActivity. A long press on any row turns on
 * selectionMode with that item alone selected. While selection mode is on, taps go to
 * SelectionClickListener and selected rows show their container view; clearSelection turns it off.
 * Outside selection mode, taps on the row and on the action button go to RetryClickListener with
 * modes 6 and 7. Each switch of mode is reported to the activity and rebinds every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity
import app.ui.click.RetryClickListener
import app.util.gone
import app.util.visible
import app.util4.FragmentUtils
import logo.LogoTemplateBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaAdapter2(val activity: GalleryActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val selectedItems: ArrayList<MediaItemObj> = arrayListOf()
    var mediaItems: List<MediaItemObj>? = null

    // Track the last animated position
    var lastAnimatedPosition = -1

    var selectionMode = false

    override fun getItemCount(): Int = mediaItems?.size ?: 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectionCardHolder(
            this,
            LogoTemplateBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }


    override fun onBindViewHolder(p: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = p as SelectionCardHolder
        // A missing list or an out-of-range position leaves the holder as it was.
        val mediaItem = mediaItems?.getOrNull(position) ?: return
        Glide.with(itemHolder.itemView.context)
            .load(mediaItem.uri).placeholder(R.drawable.img_placeholder).error(R.drawable.img_error).centerCrop()
            .into(itemHolder.binding.thumbnail)
        itemHolder.binding.statusIcon.apply {
            if (mediaItem.mediaType == 3) visible()
            else gone()
        }
        itemHolder.binding.titleText.text = mediaItem?.name.toString()
        // dateAdded is taken as seconds and multiplied by 1000, because Date wants milliseconds.
        itemHolder.binding.subtitleText.text = mediaItem?.dateAdded?.toLong()?.let {
            SimpleDateFormat("EEE, MMMM dd, yyyy  hh:mm:ss a", Locale.getDefault()).format(Date(it * 1000L))
        }.toString()
        val size = mediaItem.size!!
        val sizeText = if (size <= 0L) {
            "0 B"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
            // The unit index is the base-1024 log, rounded down. For 1536 bytes the log is about
            // 1.06, so the index is 1 and the text is 1536 / 1024 = 1.50 KB; 500 bytes gives index
            // 0 and 500.00 B. Sizes of 0 or less skip this step, since their log10 isn't finite.
            val digitGroup = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            String.format(
                Locale.getDefault(),
                "%.2f %s",
                size.toDouble() / Math.pow(1024.0, digitGroup.toDouble()),
                units[digitGroup]
            )
        }
        itemHolder.binding.infoText.text = "${mediaItem.height} X ${mediaItem.width} Pixels  $sizeText"
        var exifDataText = ""
        // Coordinates go on their own line at four decimals, above the path, only when
        // FragmentUtils accepts them.
        if (FragmentUtils.hasValidCoordinates(mediaItem)) {
            exifDataText += String.format(
                Locale.getDefault(),
                "%.4f",
                mediaItem.latitude
            ) + " , " + String.format(
                Locale.getDefault(),
                "%.4f",
                mediaItem.longitude
            ) + "\n"
        }
        exifDataText += mediaItem.path.toString()
        itemHolder.binding.detailText.text = exifDataText



        // Animates only rows past the furthest one animated so far; because lastAnimatedPosition
        // starts at -1, row 0 animates.
        if (itemHolder.bindingAdapterPosition > lastAnimatedPosition) {
            val animation = AnimationUtils.loadAnimation(
                itemHolder.binding.card.context,
                R.anim.anim_list_from_bottom
            )
            itemHolder.binding.card.animation = animation
            lastAnimatedPosition =
                itemHolder.bindingAdapterPosition
        }
        // Handle selection state
        if (selectionMode) {
            // In selection mode the container view shows only on selected rows; outside it, the
            // container is always hidden.
            itemHolder.binding.container.visibility =
                if (selectedItems.contains(mediaItem)) View
                    .VISIBLE
                else View.GONE
            itemHolder.binding.contentLayout.setOnClickListener(
                SelectionClickListener(
                    itemHolder,
                    this,
                    mediaItem,
                    0
                )
            )
            // Long press is wired the same way in both modes, so a long press during selection
            // starts over with just that item.
            itemHolder.binding.contentLayout.setOnLongClickListener(
                LongClickListener(
                    0,
                    this,
                    mediaItem
                )
            )
        } else {
            itemHolder.binding.container.gone()
            itemHolder.binding.contentLayout.setOnClickListener(
                RetryClickListener(
                    6,
                    this,
                    itemHolder
                )
            )
            itemHolder.binding.contentLayout.setOnLongClickListener(
                LongClickListener(
                    0,
                    this,
                    mediaItem
                )
            )
            itemHolder.binding.actionButton.setOnClickListener(
                RetryClickListener(
                    7,
                    this,
                    mediaItem
                )
            )
        }

    }

    /**
     * Clears the flag and the list and tells the activity, then rebinds all rows so the selection
     * views and click listeners go back to normal.
     */
    fun clearSelection() {
        selectionMode = false
        activity.onSelectionModeChanged(false)
        selectedItems.clear()
        notifyDataSetChanged()
    }



}
