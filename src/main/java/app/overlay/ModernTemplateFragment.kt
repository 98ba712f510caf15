/*
 * Logo overlay stamp. It inflates its layout by hand and keeps nine child views in
 * logoTemplateBinding, failing with the name of the first missing view, and clears the binding in
 * onDestroyView. Its hooks write the formatted coordinates, address, time, date, note, reporting
 * tag, watermark state and a round map image into those views. They cast each binding field to its
 * concrete view type before use. onSetupComplete loads a user-chosen logo from a stored URI or
 * falls back to a bundled image. applyConfigs replaces the shared defaultConfigs with this
 * template's flags, and after super.onViewCreated the saved full address is shown.
 */
package app.overlay

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.location.LocationFormatter
import app.util.gone
import app.util.visible
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark

import templatebinding.ModernTemplateBinding as LogoTemplateBinding


class ModernTemplateFragment : HiltFragmentTwo() {

    /**
     * Valid only between onCreateView and onDestroyView. Every hook dereferences it with !!.
     */
    var logoTemplateBinding: LogoTemplateBinding? = null

    /**
     * The shared companion value is overwritten, so it reflects whichever template applied its
     * configs last. There are 29 flags, in the TemplateConfigs constructor order.
     */
    override fun applyConfigs() {
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, true, false, true, false, true, false, true, false,
            false, false, true, false, true, false, true, false, true, false,
            false, false, false, false, false, false, false, false, false
        )
    }



    /**
     * The date goes to the view bound as longitudeText and the time to the one bound as
     * latitudeText. The show flags are not consulted.
     */
    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        (logoTemplateBinding!!.longitudeText as MaterialTextView).text = date
        (logoTemplateBinding!!.latitudeText as MaterialTextView).text = time
    }

    /**
     * The base calls this after the logo and map image hooks. A stored logoUriImg string is parsed
     * to a Uri and loaded by Glide. The same bundled resource serves as placeholder, error image
     * and the image used when no URI is saved.
     */
    override fun onSetupComplete() {

        if (getSharedPref().logoUriImg != null) {
            val uri = Uri.parse(getSharedPref().logoUriImg!!)
            Glide.with(this)
                .load(uri)
                .centerCrop()
                .placeholder(2131689475)
                .error(2131689475)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(logoTemplateBinding!!.logo as AppCompatImageView)
        } else {
            (logoTemplateBinding!!.logo as AppCompatImageView).setImageResource(2131689475)
        }

    }


    /**
     * Runs only when an address is held, and shows the display text from the second part of
     * formatAddress's pair.
     */
    override fun updateAddress() {
        address?.let {
            val originalAddress = it
            val (_, addressText) = LocationFormatter.formatAddress(originalAddress, getSharedPref())
            (logoTemplateBinding!!.address as MaterialTextView).text = addressText
        }
    }

    /**
     * Only writes the text, and the view's visibility is left as the layout set it. The same holds
     * for setReportingTag.
     */
    override fun setCustomNote(note: String?, showNote: Boolean) {
        (logoTemplateBinding!!.customNote as MaterialTextView).text = note
    }

    /**
     * i tracks the ID being looked up, so the throw below names the first missing child. For
     * example, a layout lacking left_top reports left_top. All nine children found are passed to
     * the binding along with the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558644, container, false)
        var i = R.id.tv_address
        val tvAddress = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_address)
        if (tvAddress != null) {
            i = R.id.tv_cordinates
            val tvCordinates = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_cordinates)
            if (tvCordinates != null) {
                i = R.id.tv_custom
                val tvCustom = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_custom)
                if (tvCustom != null) {
                    i = R.id.tv_date
                    val tvDate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_date)
                    if (tvDate != null) {
                        i = R.id.tv_location_address
                        val tvLocationAddress = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_location_address)
                        if (tvLocationAddress != null) {
                            i = R.id.iv_map_img
                            val circleImageView = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_map_img)
                            if (circleImageView != null) {
                                i = R.id.tv_logo
                                val tvLogo = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_logo)
                                if (tvLogo != null) {
                                    i = R.id.left_top
                                    val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.left_top)
                                    if (appCompatImageView != null) {
                                        i = R.id.cd_logo
                                        val cdLogo = ViewBindings.findChildViewById<Watermark>(view, R.id.cd_logo)
                                        if (cdLogo != null) {
                                            // A root that is not a ConstraintLayout makes this
                                            // cast throw.
                                            val constraintLayout = view as ConstraintLayout
                                            logoTemplateBinding =
                                                LogoTemplateBinding(constraintLayout, tvAddress, tvCordinates, tvCustom, tvDate, tvLocationAddress, circleImageView, tvLogo, appCompatImageView, cdLogo, 6)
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
     * The binding is released before the base teardown removes observers and the preference
     * listener.
     */
    override fun onDestroyView() {
        logoTemplateBinding = null
        super.onDestroyView()
    }

    /**
     * After the base setup has filled the other views, the saved full address is shown until
     * updateAddress replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAdded) return
        val lastAddress = getSharedPref().lastFullAddress
        (logoTemplateBinding!!.address as MaterialTextView).text = lastAddress
    }

    /**
     * The removeWatermark setting decides between hiding and showing the watermark. This runs at
     * setup and on later preference changes.
     */
    override fun updateWatermark() {
        if (getSharedPref().removeWatermark) {
            (logoTemplateBinding!!.watermark as Watermark).hideWatermark()
        } else {
            (logoTemplateBinding!!.watermark as Watermark).showWatermark()
        }
    }

    /**
     * Skipped while location is null. The coordinates are formatted with the user's latLongFormat
     * and joined as "lat ; lon".
     */
    override fun updateCoordinates() {
        location?.let {
            val format = getSharedPref().latLongFormat
            val (lat, lon) = LocationFormatter.formatCoordinates(it.latitude, it.longitude, format)


            val coords = "$lat ; $lon"
            (logoTemplateBinding!!.coordinates as MaterialTextView).text = coords
        }
    }

    /**
     * If lastBitmap is null, Glide shows the error resource, the same as the placeholder. The disk
     * cache is skipped but the memory cache is used, and the image cross-fades in.
     */
    override fun updateMapVisibility(visible: Boolean) {
        if (visible) {
            Glide.with(this)
                .load(lastBitmap)
                .centerCrop()
                .placeholder(2131231349)
                .error(2131231349)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(logoTemplateBinding!!.mapImage as CircleImageView)
            (logoTemplateBinding!!.mapImage as CircleImageView).visible()
        } else {
            (logoTemplateBinding!!.mapImage as CircleImageView).gone()
        }
    }

    /**
     * Writes the tag text even when isVisible is false, and the view's visibility stays as it was.
     */
    override fun setReportingTag(tag: String?, isVisible: Boolean) {
        (logoTemplateBinding!!.reportingTag as MaterialTextView).text = tag
    }
}
