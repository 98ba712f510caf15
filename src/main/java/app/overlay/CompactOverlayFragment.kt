/*
 * Binds address, coordinates, date/time text, a reporting tag, a watermark and a map image into an
 * inflated overlay layout through hook overrides of HiltInjectedFragment05. Its values come from
 * base-class state: sharedPref, address, location and lastBitmap. Unlike AddressOverlayFragment,
 * the map depends on the isShowMap flag, and the text container's gravity changes with it. The
 * reporting tag ignores its visibility flag, the long address is always written, and coordinates
 * carry no labels. All hooks except applyConfigs need the binding, which is non-null only between
 * onCreateView and onDestroyView.
 */
package app.overlay

import android.os.Bundle
import android.view.Gravity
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
import viewbinding.MapTemplateBinding

/**
 * Overlay template with short and long address, coordinates, reporting tag
 * and an optional map image; the text block is centered when no map is shown.
 */
class CompactOverlayFragment : HiltInjectedFragment05() {

    /**
     * Non-null only while the fragment has a view; every !! below relies on that.
     */
    private var binding: MapTemplateBinding? = null

    override fun applyConfigs() {
        // This set overwrites the shared static defaults and differs from SimpleOverlayFragment's
        // only at the 2nd and 3rd positions.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, true, false, true, false, false, false, true, false, true, false, true,
            false, true, false, true, false, false, false, false, false, false, false, false, false, false, false,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false keeps the inflater from attaching the root itself.
        binding = MapTemplateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the last stored addresses until updateAddress supplies new ones.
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
        // The nullable values are assigned directly, and the showTime and showDate flags are not
        // consulted.
        binding!!.latLongInText.text = date
        binding!!.formattedLatitudeText.text = time
    }

    override fun updateMapVisibility(isShowMap: Boolean) {
        // With the map shown, the image is loaded without disk caching and the text aligns to the
        // start. Without it, the map is made invisible and the text is centered horizontally.
        if (isShowMap) {
            Glide.with(this)
                .load(lastBitmap)
                .centerCrop()
                .placeholder(R.drawable.password_bg)
                .error(R.drawable.password_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.mapImage)

            binding!!.mapImage.visible()
            binding!!.textContainer.gravity = Gravity.START
        } else {
            binding!!.textContainer.gravity = Gravity.CENTER_HORIZONTAL
            binding!!.mapImage.invisible()
        }
    }

    override fun setReportingTag(reportingTag: String?, showReportingTag: Boolean) {
        // showReportingTag is not read, so the tag's visibility is never changed here.
        binding!!.reportingTag.text = reportingTag
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.hide()
        } else {
            binding!!.watermark.show()
        }
    }

    override fun updateAddress() {
        // A null address leaves both views untouched; otherwise both parts of the pair are written
        // whatever isShowLongAddress says.
        address?.let {
            val addresses = LocationFormatter.formatAddress(
                it,
                sharedPref
            )
            binding!!.shortAddress.text = addresses.first
            binding!!.fullAddress.text = addresses.second
        }
    }

    override fun updateCoordinates() {
        // A null location skips the update; "" + converts each formatted value to a String with no
        // label.
        location?.let {
            val latLong = LocationFormatter.formatCoordinates(
                it.latitude,
                it.longitude,
                sharedPref.latLongFormat
            )
            binding!!.latitude.text =
                "" + latLong.first
            binding!!.longitude.text =
                "" + latLong.second
        }
    }
}
