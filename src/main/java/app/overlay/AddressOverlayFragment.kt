/*
 * Fills an inflated overlay layout with address, coordinates, date/time text, a reporting tag, a
 * watermark and a map image, by overriding hooks of HiltInjectedFragment04. The base class
 * supplies sharedPref, address, location and lastBitmap, and each hook reads those and writes into
 * the binding's views. The binding exists only between onCreateView and onDestroyView, and every
 * hook apart from applyConfigs dereferences it with !!, so those hooks must run only inside that
 * window. applyConfigs writes a static field on BaseTemplateFragment, so whichever template called
 * it last sets the shared defaults.
 */
package app.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.util.gone as hide
import app.util.visible as show
import app.util.invisible
import app.util.visible
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import viewbinding.LogoTemplateBinding

/**
 * Overlay template with short address, optional long address, coordinates
 * with labels, an optional reporting tag and a map image.
 */
class AddressOverlayFragment : HiltInjectedFragment04() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy can be released
     * while the fragment object lives on.
     */
    private var binding: LogoTemplateBinding? = null

    override fun applyConfigs() {
        // The 29 arguments are positional, so their order matters; this set differs from
        // CompactOverlayFragment's at the 3rd, 6th and 14th values.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, false, false, true, true, false, false, true, false, true, false, true,
            true, true, false, true, false, false, false, false, false, false, false, false, false, false, false,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment's container instead of adding it
        // here.
        binding = LogoTemplateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so no hook can reach views of a destroyed layout.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the last stored short and long address until updateAddress writes fresh ones.
        if (isAdded()) {
            binding!!.shortAddress.text = sharedPref.lastShortAddress
            binding!!.fullAddress.text = sharedPref.lastFullAddress
        }
    }

    override fun showDateTime(
        showTime: Boolean,
        time: String?, showDate: Boolean,
        date: String?
    ) {
        // The showTime and showDate flags are not read, so both values are always written.
        binding!!.formattedLatitudeText.text = "" + time
        binding!!.latLongInText.text = "" + date
    }

    /**
     * Disk caching is off, so each call loads lastBitmap again, while the memory cache stays
     * enabled; password_bg is shown while loading and on failure.
     */
    override fun updateMapVisibility(isShowMap: Boolean) {
        // The map image is loaded regardless of the flag on this template.
        Glide.with(this)
            .load(lastBitmap)
            .centerCrop()
            .placeholder(R.drawable.password_bg)
            .error(R.drawable.password_bg)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding!!.mapImage)
    }

    override fun setReportingTag(reportingTag: String?, showReportingTag: Boolean) {
        // When hidden, the tag is hidden with invisible() rather than with hide(), the gone alias
        // used for the watermark, and its old text is kept.
        if (showReportingTag) {
            binding!!.reportingTag.text = reportingTag
            binding!!.reportingTag.visible()
        } else {
            binding!!.reportingTag.invisible()
        }
    }

    override fun updateWatermark() {
        // hide and show are import aliases for gone and visible from app.util.
        if (sharedPref.removeWatermark) {
            binding!!.watermark.hide()
        } else {
            binding!!.watermark.show()
        }
    }

    override fun updateAddress() {
        // With a null address nothing changes and the previous text stays; formatAddress returns a
        // pair whose first value is the short address and whose second is the long one.
        address?.let {
            val addresses = LocationFormatter.formatAddress(
                it,
                sharedPref
            )
            binding!!.shortAddress.text = addresses.first
            // When long addresses are off, the view is only hidden, so its earlier text is kept.
            if (sharedPref.isShowLongAddress) {
                binding!!.fullAddress.apply {
                    text = addresses.second
                    visible()
                }
            } else {
                binding!!.fullAddress.invisible()
            }
        }
    }

    override fun updateCoordinates() {
        // With a null location the coordinate views keep their previous text.
        location?.let {
            val latLong = LocationFormatter.formatCoordinates(
                it.latitude,
                it.longitude,
                sharedPref.latLongFormat
            )
            // Each value gets a label from a string resource looked up by raw id, plus a space;
            // for example, a first value of "12.3456" becomes that label followed by " 12.3456".
            binding!!.latitude.text = resources.getString(2131886450) + " " + latLong.first
            binding!!.longitude.text = resources.getString(2131886470) + " " + latLong.second
        }
    }
}
