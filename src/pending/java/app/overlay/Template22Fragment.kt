package app.overlay

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.core.CameraActivityBinding
import app.util.gone
import app.util.visible
import cache.CacheStrategy
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import geo.LocationFormatter
import imaging.ImageOptions
import watermark.WatermarkVisibility

/**
 * Overlay template that shows coordinates, address, time, date, logo and notes; the binding exists
 * only between onCreateView and onDestroyView.
 */
class Template22Fragment :  BaseTemplateFragment() {

    @JvmField
    var binding: CameraActivityBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(2131558645, container, false)
        binding = CameraActivityBinding.bind(v)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the parent teardown so no view is held after the fragment's view is gone;
        // any update call after this point throws on the binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips filling the address when the fragment is no longer attached, since preferences()
        // is read next.
        if (!isAdded) return
        binding!!.fullAddress.text = preferences().lastFullAddress
    }

    override fun onSetupComplete() {

        // Setting up the logo image
        if(preferences().logoUriImg != null){
            val myUri = Uri.parse(preferences().logoUriImg!!)
            // The same resource serves as placeholder and error image, so a missing or unreadable
            // logo URI still shows the default logo.
            Glide.with(this).load(myUri).b().k(2131689475).f(2131689475).e(CacheStrategy.PREFERRED)
                .r(false).G(ImageOptions.create()).into(binding!!.logoImage)

        } else{
            binding!!.logoImage.setImageResource(2131689475)
        }


    }

    override fun updateCoordinates() {
        location?.let { loc ->
            val coords = LocationFormatter.formatLatLong(loc.latitude, loc.longitude, preferences().latLongFormat)
            // Latitude and longitude go on separate lines in this template.
            val combinedText = "${coords.first}\n${coords.second}"
            binding!!.latLong.text = combinedText
            // Text is set even when hidden, so toggling visibility later shows current
            // coordinates.
            if (preferences().isShowLatLong) visible(binding!!.latLong) else gone(binding!!.latLong)
        }
    }


    override fun updateAddress() {
        // With no address yet, the last saved address from onViewCreated stays on screen.
        address?.let {
            val fullAddr = LocationFormatter.formatAddress(it, preferences()).second
            binding!!.fullAddress.text = fullAddr
            if (preferences().isShowLongAddress) visible(binding!!.fullAddress) else gone(binding!!.fullAddress)
        }
    }




    override fun updateWatermark() {
        if (preferences().removeWatermark) WatermarkVisibility.hide(binding!!.watermark) else WatermarkVisibility.show(binding!!.watermark)
    }

    override fun showLatLong(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        if (showTime) {
            binding!!.time0.text = time
            visible(binding!!.time0)
        } else gone(binding!!.time0)

        if (showDate) {
            visible(binding!!.date0)
            binding!!.date0.text = date
        } else gone(binding!!.date0)
    }


    override fun applyConfigs() {
        // The order of these flags must match the TemplateConfigs constructor parameters; a shift
        // silently changes which features this template enables.
        AppConfig.templateConfigs = TemplateConfigs(
            true,
            false,
            false,
            true,
            true,
            true,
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
            false
        )
    }


    override fun setCustomNote(text: String?, isVisible: Boolean) {
        binding!!.customNote.text = text
        if (isVisible) visible(binding!!.customNote) else gone(binding!!.customNote)
    }

    override fun setReportingTag(text: String?, isVisible: Boolean) {
        binding!!.reportingTag.text = text
        if (isVisible) visible(binding!!.reportingTag) else gone(binding!!.reportingTag)
    }


    override fun setMapLeft(isLeft: Boolean) {
        val parent = binding!!.template22

        // Views are detached first because adding a view that already has a parent throws.
        parent.removeAllViews()

        val params = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the coordinate block is centred vertically; the spacer keeps its own layout params.
        params.gravity = Gravity.CENTER_VERTICAL

        // The spacer placement decides which side the coordinate block sits on: first child for
        // left, last for right.
        if (isLeft) {
            parent.addView(binding!!.layoutLatLong, params)
            parent.addView(binding!!.space)
        } else {
            parent.addView(binding!!.space)
            parent.addView(binding!!.layoutLatLong, params)
        }

        parent.setOrientation(LinearLayoutCompat.HORIZONTAL)
    }


}
