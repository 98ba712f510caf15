/*
 * Fills the default stamp layout with short and full addresses, coordinates, a map image, custom
 * date and time rows, a reporting tag and watermark visibility. Each overridden base hook writes
 * into views through binding, which exists only between onCreateView and onDestroyView. Visibility
 * of the map and the custom rows is switched through ViewVisibility, while the watermark uses the
 * gone and visible extensions. applyConfigs publishes this template's flag set to the shared
 * BaseTemplateFragment.defaultConfigs.
 */
package app.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.util.gone
import app.util.visible
import app.location.LocationFormatter
import views.ViewVisibility
import viewbinding.FragmentDefaultStampBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DefaultStampFragment : HiltInjectedFragment07() {
    var binding: FragmentDefaultStampBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_default_stamp, container, false)
        binding = FragmentDefaultStampBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped so the destroyed views are not retained; any hook called after this throws on
        // the !! assertions.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both address lines start from the last saved values and are replaced when updateAddress
        // runs.
        if (isAdded) {
            binding!!.shortAddress.text = sharedPref.lastShortAddress
            binding!!.fullAddress.text = sharedPref.lastFullAddress
        }

    }

    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        // A null date or time sets the text to null, which TextView displays as empty.
        binding!!.latLongValue.text = date
        binding!!.latLongLabel.text = time
    }

    override fun updateAddress() {
        address?.let {
            val (shortAddress, fullAddress) = LocationFormatter.formatAddress(
                it, sharedPref
            )
            binding!!.shortAddress.text = shortAddress
            binding!!.fullAddress.text = fullAddress
        }
    }

    override fun updateCustomDate(value: String?, show: Boolean) {
        if (show) {
            ViewVisibility.show(binding!!.compassLiner)
            // With a null value the row is still shown and keeps whatever date text it had before.
            if (value != null) {
                binding!!.customDate.text = value
            }
        } else {
            ViewVisibility.hide(binding!!.compassLiner)
        }
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }

    override fun updateCoordinates() {
        location?.let { location ->
            val pair = LocationFormatter.formatCoordinates(location.latitude, location.longitude, sharedPref.latLongFormat)
            binding!!.latitude.text = "${pair.first}"
            binding!!.longitude.text = "${pair.second}"
        }
    }

    override fun updateMapVisibility(show: Boolean) {
        if (show) {
            // The placeholder shows while loading and also on failure, disk caching is turned off
            // while memory caching stays on, and the cross-fade animates the swap to the loaded
            // image.
            Glide.with(this).load(lastBitmap).centerCrop().placeholder(R.drawable.map_placeholder)
                .error(R.drawable.map_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).transition(
                    DrawableTransitionOptions.withCrossFade()
                ).into(binding!!.mapImage)
            // The view is made visible at once while Glide loads asynchronously, so the
            // placeholder may appear first.
            ViewVisibility.show(binding!!.mapImage)
        } else {
            ViewVisibility.hide(binding!!.mapImage)
        }
    }

    override fun updateCustomTime(value: String?, show: Boolean) {
        if (show) {
            // The text is written before the row is shown; a null value blanks it.
            binding!!.customTime.text = value
            ViewVisibility.show(binding!!.counterLiner)
        } else {
            ViewVisibility.hide(binding!!.counterLiner)
        }
    }

    override fun setReportingTag(value: String?, show: Boolean) {
        binding!!.reportingTag.text = value
    }

    // Feature flags that this template supports
    override fun applyConfigs() {
        // The 29 booleans map to TemplateConfigs parameters by position only, so any reorder
        // shifts later flags, and since this assigns a shared static, the last caller wins.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, true, false, true, false, false, false, true, false, true, false, true,
            false, true, false, true, false, false, false, true, true, true, true, false, false, false, false,
            false
        )
    }
}
