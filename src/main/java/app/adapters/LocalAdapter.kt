/*
 * Shows saved locations as cards in reverse list order, so the last entry in localDataList appears
 * first, and marks the one whose id matches prefs.customNumberAddress. Each bind formats the
 * coordinates with the saved format and loads the map thumbnail with a placeholder. It wires a
 * body tap to a LocalItemClickListener and the action button to an OptionClickListener, giving
 * both the screen position and the list index. Selecting rebinds rows, and binding the selected
 * row records its position in selectedPosition so the next selection can redraw it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import app.map.location.ManualLatLongFragment
import app.location.LocationFormatter
import app.log.LogHolder
import app.util.gone
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import logo.LogoTemplateBinding

class LocalAdapter(
    val itemActions:ManualLatLongFragment,
    val prefs: SharedPref,
    val onSelect: (Long) -> Unit,
    val onEdit: (Long) -> Unit,
    val onLocationClick: (Pair<LocationValue, LocalData>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     var localDataList: List<LocalData>?= null
     /**
      * Screen position of the row last bound as selected; LocalItemClickListener rebinds it to
      * clear the old mark. It stays 0 until a selected row is bound.
      */
     var selectedPosition = 0
     val logTag = "ManualLocalAdapter"

    // Track the last animated position
    var lastAnimatedPosition = -1
    override fun getItemCount(): Int = localDataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardItemHolder(
            this,
            LogoTemplateBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CardItemHolder
        if (localDataList != null && localDataList?.isNotEmpty() == true) {
            // Rows run backwards through the list: with 5 items, position 0 reads index 4 and
            // position 4 reads index 0.
            val reversedPosition = localDataList!!.size - position - 1
            val localData = localDataList!![reversedPosition]
            // Selection is matched by id, compared as Int, rather than by position.
            val isSelected = localData.id.toInt() == itemHolder.owner.prefs.customNumberAddress.toInt()

            LogHolder.logger.tag(logTag)
            LogHolder.logger.log(" prefs: " + itemHolder.owner.prefs.customNumberAddress.toInt() + " isSelected: " + isSelected + " , org:  " + position)
            itemHolder.binding.titleText.text = localData.mTitle
            val coordinates =
                LocationFormatter.formatCoordinates(
                    localData.mLatitude!!.toDouble(),
                    localData.mLongitude!!.toDouble(),
                    itemHolder.owner.prefs.latLongFormat
                )
            // formatCoordinates returns a pair, and its first and second parts go to separate text
            // lines.
            itemHolder.binding.subtitleText.text = coordinates.first
            itemHolder.binding.infoText.text = coordinates.second
            itemHolder.binding.detailText.text = "" + localData.mStreet

            Glide.with(itemHolder.binding.card.context)
                .load(localData.mMapImage)
                .centerCrop().placeholder(R.drawable.sample_map).error(R.drawable.sample_map)
                .into(itemHolder.binding.thumbnail)
            itemHolder.binding.titleText.setTextColor(
                itemHolder.binding.card.context.resources.getColor(
                    if (isSelected) R
                        .color.black else R.color.old_grey, itemHolder.binding.card.context.theme
                )
            )

            // Updated on every bind of the selected row, so the click listener knows which row to
            // redraw when the selection moves.
            if (isSelected) itemHolder.owner.selectedPosition = position

            itemHolder.binding.statusIcon.apply {
                if (isSelected) {
                    visible()
                    setImageResource(R.drawable.ic_checked)
                    imageTintList = null
                }
                else gone()
            }

            // Set item animation
            if (position > lastAnimatedPosition) {

                // Only rows at a position past every one already animated slide in, so scrolling
                // back or rebinding a row doesn't replay the animation; lastAnimatedPosition
                // starts at -1, so row 0 animates.
                val animation = AnimationUtils.loadAnimation(
                    itemHolder.binding.card.context,
                    R.anim.anim_list_from_bottom
                )
                itemHolder.binding.card.startAnimation(animation)
                lastAnimatedPosition = position
            }

            itemHolder.binding.contentLayout.setOnClickListener(
                LocalItemClickListener(
                    itemHolder.owner,
                    localData,
                    position,
                    reversedPosition
                )
            )

            itemHolder.binding.actionButton.setOnClickListener(
                OptionClickListener(
                    itemHolder.owner,
                    reversedPosition,
                    position,
                    2
                )
            )
        }
    }

}
