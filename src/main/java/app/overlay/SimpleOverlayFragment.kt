/*
 * Fills an inflated overlay layout with address, coordinates, date/time text, a reporting tag and
 * a watermark, using hook overrides of HiltInjectedFragment06. The hooks read sharedPref, address
 * and location from the base class and write them into the binding's views. No map hook is
 * overridden here. The binding is non-null only between onCreateView and onDestroyView, and every
 * hook except applyConfigs uses it with !!.
 */
package app.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.util.gone as hide
import app.util.visible as show
import app.location.LocationFormatter
import pickerbinding.ColorPickerBinding

/**
 * Overlay template with short and long address, coordinates and reporting
 * tag. No map image.
 */
class SimpleOverlayFragment : HiltInjectedFragment06() {

    /**
     * Cleared in onDestroyView so the detached layout is not held.
     */
    private var binding: ColorPickerBinding? = null

    override fun applyConfigs() {
        // Writes the shared static defaults and has the fewest true values of the three templates,
        // since it lacks the 2nd and 3rd ones.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, false, false, false, true, false, false, false, true, false, true, false, true,
            false, true, false, true, false, false, false, false, false, false, false, false, false, false, false,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ColorPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the last stored addresses until updateAddress runs.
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
        // Both values are written whatever the showTime and showDate flags say.
        binding!!.latLongInText.text = date
        binding!!.formattedLatitudeText.text = time
    }

    override fun setReportingTag(reportingTag: String?, showReportingTag: Boolean) {
        // Only the text is set; showReportingTag is ignored.
        binding!!.reportingTag.text = reportingTag
    }

    override fun updateWatermark() {
        // The watermark is hidden only when removeWatermark is set.
        if (sharedPref.removeWatermark) {
            binding!!.watermark.hide()
        } else {
            binding!!.watermark.show()
        }
    }

    override fun updateAddress() {
        // Null address means no change; otherwise the short and long parts of the returned pair
        // fill the two views.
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
        // Null location means no change; the two formatted parts are written without labels.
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
