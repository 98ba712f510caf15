/*
 * Renders a map-style overlay stamp: a map image sits beside a tinted address panel, along with
 * date and time, coordinates, a custom note and a watermark. Overridden hooks each write one part
 * of the inflated binding, using sharedPref, the address and location properties, and lastBitmap.
 * setMapLeft rearranges the map and the panel horizontally through a ConstraintSet, and
 * setTemplateTop reorders the panel and the watermark vertically inside template17. Every hook
 * dereferences binding with !!, so calls are valid only between onCreateView and onDestroyView.
 * applyConfigs overwrites the shared BaseTemplateFragment.defaultConfigs.
 */
package app.overlay

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.location.LocationFormatter
import views.ViewVisibility
import app.util.gone
import app.util.visible
import templatebinding.MapStampBinding as MapTemplateBinding

class MapTemplateFragment : HiltInjectedFragment09() {

    /**
     * The view binding is non-null only between onCreateView and onDestroyView, and any !! access
     * outside that window throws NullPointerException.
     */
    private var binding: MapTemplateBinding? = null

    override fun applyConfigs() {
        // Assigns to the shared static field, so these positional flags replace the defaults that
        // were set by any other template.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true,
            true,
            true,
            true,
            false,
            false,
            true,
            true,
            true,
            true,
            false,
            false,
            true,
            false,
            true,
            true,
            true,
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            true
        )
    }

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?,
    ) {

        // With both checked this gives "time ; date"; with one checked, just that value with no
        // separator; with neither, an empty string.
        val combinedString = buildString {
            if (showTime) append(time)
            if (showDate && showTime) append(" ; ")
            if (showDate) append(date)
        }

        // The view is shown when either part is enabled and hidden when neither is, so the empty
        // string built in that case is never displayed.
        binding!!.date0Time0.text = combinedString
        if (showTime || showDate) {
            ViewVisibility.show(binding!!.date0Time0)
        } else {
            ViewVisibility.hide(binding!!.date0Time0)
        }
    }

    override fun updateAddress() {
        // Only the full address is written in this layout, and nothing happens while address is
        // null.
        address?.let { addressObj ->
            val (shortAddress, fullAddress) = LocationFormatter.formatAddress(
                addressObj,
                sharedPref
            )
            binding!!.fullAddress.text = fullAddress
        }
    }


    override fun updateMapImage() {
        // The panel background and the watermark are tinted with the same stampColor, so they
        // always change colour together.
        val colorStateList = ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.stampBackground.backgroundTintList = colorStateList
        val colorState = ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.watermark.backgroundTintList = colorState
    }


    override fun setCustomNote(customNote: String?, isFragment: Boolean) {
        // When the note is hidden its text is left unchanged, and only the visibility of the view
        // changes.
        if (isFragment) {
            binding!!.customNote.text = customNote
            ViewVisibility.show(binding!!.customNote)
        } else {
            ViewVisibility.hide(binding!!.customNote)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the address line from the last saved value, so the panel shows text before
        // updateAddress receives a fresh address.
        if (isAdded) {
            binding!!.fullAddress.text = sharedPref.lastFullAddress

        }
    }

    override fun updateLogo() {
        // fontColor is applied to the three text views and to the text view inside the watermark,
        // and the watermark text is then made bold on top of its current typeface, which keeps its
        // font family.
        val textViews = listOf(
            binding!!.date0Time0,
            binding!!.latLong,
            binding!!.customNote,
            binding!!.watermark.text
        )
        textViews.forEach { it.setTextColor(sharedPref.fontColor) }
        binding!!.watermark.text.setTypeface(
            binding!!.watermark.text.typeface, Typeface.BOLD
        )
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }

    override fun updateCoordinates() {
        location?.let { loc ->
            val (latFormatted, longFormatted) = LocationFormatter.formatCoordinates(
                loc.latitude, loc.longitude, sharedPref.latLongFormat
            )
            // When coordinates are turned off, the view is hidden and its text is not updated.
            if (sharedPref.isShowLatLong) {
                ViewVisibility.show(binding!!.latLong)
                // Coordinates are shown as "lat , long", unlike the " ; " separator used in
                // showDateTime.
                binding!!.latLong.text = "$latFormatted , $longFormatted"
            } else {
                ViewVisibility.hide(binding!!.latLong)
            }
        }
    }

    override fun updateMapVisibility(isChecked: Boolean) {
        if (isChecked) {
            // lastBitmap is loaded center-cropped into mapImage, with a placeholder shown while
            // loading or on error, and the container is then made visible.
            Glide.with(this).load(lastBitmap).centerCrop()
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).transition(DrawableTransitionOptions.withCrossFade()).into(binding!!.mapImage)
            ViewVisibility.show(binding!!.mapContainer)
        } else {
            ViewVisibility.hide(binding!!.mapContainer)
        }
    }

    override fun setMapLeft(isMapLeft: Boolean) {
        // Starts from a clone of the current constraints, so vertical anchors and sizes stay as
        // they are and only the horizontal links are rewritten.
        val constraintRoot = binding!!.constraintRoot
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintRoot)

        // With isMapLeft true the row becomes parent start, map, a 10 px gap, panel, parent end;
        // with false it mirrors to parent start, panel, a 10 px gap, map, parent end. Each branch
        // sets all four horizontal anchors of both views.
        if (isMapLeft) {
            // Configure layout with map on the LEFT of address
            constraintSet.clear(binding!!.mapContainer.id, ConstraintSet.END)
            constraintSet.clear(binding!!.stampBackground.id, ConstraintSet.START)

            constraintSet.connect(
                binding!!.mapContainer.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                binding!!.mapContainer.id,
                ConstraintSet.END,
                binding!!.stampBackground.id,
                ConstraintSet.START,
                0
            )
            // The margin passed to connect is in pixels, and this 10 is the only gap between the
            // two views.
            constraintSet.connect(
                binding!!.stampBackground.id,
                ConstraintSet.START,
                binding!!.mapContainer.id,
                ConstraintSet.END,
                10
            )
            constraintSet.connect(
                binding!!.stampBackground.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )


        } else {
            // Map on the right: the map's start and the panel's end links are removed, and then
            // all links are reconnected in mirrored order.
            constraintSet.clear(binding!!.mapContainer.id, ConstraintSet.START)
            constraintSet.clear(binding!!.stampBackground.id, ConstraintSet.END)

            constraintSet.connect(
                binding!!.stampBackground.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                binding!!.stampBackground.id,
                ConstraintSet.END,
                binding!!.mapContainer.id,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                binding!!.mapContainer.id,
                ConstraintSet.START,
                binding!!.stampBackground.id,
                ConstraintSet.END,
                10
            )
            constraintSet.connect(
                binding!!.mapContainer.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
        }


        // MATCH_CONSTRAINT lets the panel stretch to fill the width that the map leaves between
        // the panel's two anchors.
        constraintSet.constrainWidth(binding!!.stampBackground.id, ConstraintSet.MATCH_CONSTRAINT)

        // Nothing changes on screen until applyTo copies the edited set back onto constraintRoot.
        constraintSet.applyTo(constraintRoot)
    }

    override fun setTemplateTop(selectedTemplate: Boolean) {
        val parent = binding!!.template17
        // Children are removed first because Android will not add a view that still has a parent,
        // and removing them also resets their order.
        parent.removeAllViews()
        parent.orientation = LinearLayout.VERTICAL

        // The watermark keeps its content size and is pushed to the end edge of the vertical
        // column.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END
        }

        // true places the panel above the watermark, and false places the watermark on top.
        if (selectedTemplate) {
            parent.addView(binding!!.constraintRoot)
            parent.addView(binding!!.watermark, layoutParams)
        } else {
            parent.addView(binding!!.watermark, layoutParams)
            parent.addView(binding!!.constraintRoot)
        }

    }

    override fun onDestroyView() {
        // Releases the view references before super tears down the view.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = MapTemplateBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
