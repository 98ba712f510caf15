/*
 * Compact overlay stamp. It inflates its layout by hand, checks each required child and fails with
 * the missing view's resource name, and keeps the views in binding until onDestroyView clears it.
 * Its overridden hooks write the formatted coordinates, address, time and date, note, reporting
 * tag, watermark state and map image into those views, reading formats and visibility from
 * SharedPref. The base setup calls these hooks from super.onViewCreated, after onCreateView has
 * set binding. Afterwards the saved full address is written. applyConfigs replaces the shared
 * defaultConfigs with this template's flags.
 */
package app.overlay

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.location.LocationFormatter
import app.util.gone
import app.util.visible
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark


import templatebinding.ClassicTemplateBinding as CompactInfoBinding

class ClassicTemplateFragment : HiltFragmentOne() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every hook dereferences it with !!, so
     * hooks may only run while the view exists.
     */
    var binding: CompactInfoBinding? = null


    /**
     * Replaces the process-wide flag set rather than keeping a per-fragment copy. It holds 29
     * flags, in the order the TemplateConfigs constructor takes them.
     */
    override fun applyConfigs() {
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, true, false, true, true, true, true, true, false,
            false, false, true, false, true, false, true, false, false, false,
            true, false, true, false, false, false, false, false, false
        )
    }


    /**
     * Both values are joined with " ; " into one line whatever the show flags are, and a null
     * argument appears as the text null. For example, time 12:30 with date Mon gives "12:30 ;
     * Mon".
     */
    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        val str = "$time ; $date"
        binding!!.latLongText.text = str
    }


    /**
     * Does nothing while no address is held. formatAddress returns a pair, and only its second
     * part, the display text, is shown.
     */
    override fun updateAddress() {
        address?.let {
            val originalAddress = it
            val (_, addressText) = LocationFormatter.formatAddress(originalAddress, getSharedPref())
            binding!!.address.text = addressText
        }
    }

    /**
     * The note's text is set only when it is shown, so hiding it keeps the previous text in the
     * view.
     */
    override fun setCustomNote(note: String?, showNote: Boolean) {
        if (showNote) {
            binding!!.customNote.text = note
            binding!!.customNote.visible()
        } else {
            binding!!.customNote.gone()
        }
    }

    /**
     * i always holds the ID of the view being looked up, so a failed lookup falls through to the
     * throw with that view's name. For example, a layout without tv_cordinates reports
     * tv_cordinates. ll_location_container and view_center_line are only checked for presence and
     * are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558643, container, false)
        var i = R.id.tv_address
        val tvAddress = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_address)
        if (tvAddress != null) {
            i = R.id.ll_location_container
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_location_container) != null) {
                i = R.id.tv_cordinates
                val tvCordinates = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_cordinates)
                if (tvCordinates != null) {
                    i = R.id.tv_customum
                    val tvCustum = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_customum)
                    if (tvCustum != null) {
                        i = R.id.view_center_line
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.view_center_line) != null) {
                            i = R.id.tv_date
                            val tvDate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_date)
                            if (tvDate != null) {
                                i = R.id.tv_location_address
                                val tvLocationAddress = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_location_address)
                                if (tvLocationAddress != null) {
                                    i = R.id.iv_map_img
                                    val shapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_map_img)
                                    if (shapeableImageView != null) {
                                        i = R.id.cd_logo
                                        val cdLogo = ViewBindings.findChildViewById<Watermark>(view, R.id.cd_logo)
                                        if (cdLogo != null) {
                                            // The cast throws if the inflated root is not a
                                            // ConstraintLayout.
                                            val constraintLayout = view as ConstraintLayout
                                            binding = CompactInfoBinding(constraintLayout, tvAddress, tvCordinates, tvCustum, tvDate, tvLocationAddress, shapeableImageView, cdLogo, 1)
                                            return constraintLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drops the binding before the shared teardown in super runs.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * super.onViewCreated runs first. The saved full address is then shown until updateAddress
     * writes a newer one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAdded) return
        val lastAddress = getSharedPref().lastFullAddress
        binding!!.address.text = lastAddress
    }

    /**
     * Follows the removeWatermark setting. This runs at setup and again whenever
     * PreferenceChangeCoroutine reacts to a change.
     */
    override fun updateWatermark() {
        if (getSharedPref().removeWatermark) {
            binding!!.watermark.hideWatermark()
        } else {
            binding!!.watermark.showWatermark()
        }
    }

    /**
     * Skipped while location is null. The user's latLongFormat picks the coordinate style, and the
     * two parts are joined with " ; ", so formatted values 12.5 and -3.2 show as "12.5 ; -3.2".
     */
    override fun updateCoordinates() {
        location?.let {
            val format = getSharedPref().latLongFormat
            val (lat, lon) = LocationFormatter.formatCoordinates(it.latitude, it.longitude, format)
            val coords = "$lat ; $lon"
            binding!!.coordinates.text = coords
        }
    }

    override fun updateMapVisibility(visible: Boolean) {
        if (visible) {
            // A null lastBitmap makes Glide show the error resource, which here is the same as the
            // placeholder. The disk cache is off for this in-memory bitmap, while the memory cache
            // stays on.
            Glide.with(this)
                .load(lastBitmap)
                .centerCrop()
                .placeholder(2131231349)
                .error(2131231349)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.mapImage)
            binding!!.mapImage.visible()
        } else {
            binding!!.mapImage.gone()
        }
    }

    /**
     * Same pattern as setCustomNote: hiding the tag leaves its old text in the view.
     */
    override fun setReportingTag(tag: String?, isVisible: Boolean) {
        if (isVisible) {
            binding!!.reportingTag.text = tag
            binding!!.reportingTag.visible()
        } else {
            binding!!.reportingTag.gone()
        }
    }
}
