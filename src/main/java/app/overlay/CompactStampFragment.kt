/*
 * Fills a compact stamp layout with the address, coordinates, a combined time and date line, text
 * styling, watermark visibility and a background color, reading its settings from sharedPref. Each
 * overridden base hook writes into views through binding, which exists only between onCreateView
 * and onDestroyView, so a hook called outside that window throws on the non-null assertion.
 * onViewCreated seeds the address with the last saved value until updateAddress supplies a new
 * one. applyConfigs writes this template's flag set to the shared
 * BaseTemplateFragment.defaultConfigs.
 */
package app.overlay

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.util.gone
import app.util.visible
import app.location.LocationFormatter
import templatebinding.CompactStampBinding as ColorPickerBinding

class CompactStampFragment : HiltInjectedFragment08() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view tree is not retained;
     * every use asserts non-null with !!.
     */
    var binding: ColorPickerBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_compact_stamp, container, false)
        // The cast requires the inflated root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        binding = ColorPickerBinding.bind(view as LinearLayout)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) {
            binding!!.fullAddress.text = sharedPref.lastFullAddress
        }
    }

    override fun updateAddress() {
        address?.let {
            // Only the full address is used here; the short half of the formatted pair is
            // discarded.
            val (_, fullAddress) = LocationFormatter.formatAddress(
                it, sharedPref
            )
            binding!!.fullAddress.text = fullAddress
        }
    }

    override fun updateLogo() {
        // Every text view of the stamp gets the same color and font, including the text view
        // nested inside the watermark.
        val layoutTextViews = listOf<TextView>(
            binding!!.watermark.text,
            binding!!.customDate,
            binding!!.latitude,
            binding!!.customTime,
            binding!!.longitude,
            binding!!.latLong,
            binding!!.fullAddress
        )
        // getFont returns a nullable Typeface; when it is null, the also block below skips
        // setTypeface and the views keep their current font.
        val customTypeface = ResourcesCompat.getFont(
            requireContext(), sharedPref.fontFormat
        )

        fun TextView.applyTextViewConfigs() {
            setTextColor(sharedPref.fontColor)
            customTypeface?.also {
                this.setTypeface(it)
            }
        }

        layoutTextViews.forEach { it.applyTextViewConfigs() }
        // Runs after the loop so the bold style is applied on top of the custom font instead of
        // being replaced by it.
        binding!!.watermark.text.setTypeface(binding!!.watermark.text.typeface, Typeface.BOLD)
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }

    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        // Time and date share one view, e.g. time "10:30" and date "01/02" give "10:30 ; 01/02";
        // a null part shows as "null".
        binding!!.latLong.text = "$time ; $date"
    }

    override fun updateCoordinates() {
        location?.let { location ->
            val pair = LocationFormatter.formatCoordinates(location.latitude, location.longitude, sharedPref.latLongFormat)
            binding!!.latitude.text = "${pair.first}"
            binding!!.longitude.text = "${pair.second}"
        }
    }

    override fun updateMapImage() {
        binding!!.stampBackground.setBackgroundColor(
            sharedPref.stampColor
        )
    }

    // Feature flags that this template supports
    override fun applyConfigs() {
        // The 29 booleans map to TemplateConfigs parameters by position only, so reordering or
        // inserting one shifts every later flag, and because this assigns a shared static, the
        // last template to call applyConfigs wins.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, false, false, false, false, false, false, false, true, false, false, false,
            true, false, true, false, true, false, false, false, false, false, false, false, false, false, true,
            true, true
        )
    }
}
