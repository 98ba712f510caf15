package app.overlay

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import viewbinding.FullInfoBinding
import app.util.gone
import app.util.visible
import cache.CacheStrategy
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import geo.LocationFormatter
import imaging.ImageOptions
import watermark.WatermarkVisibility

/**
 * Full-info variant whose coordinates stay on one line and whose map view is reordered beside the
 * info block.
 */
class ConstraintTemplateFragment : BaseInfoTemplateFragment() {

    @JvmField
    var binding: FullInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(2131558646, container, false)
        binding = FullInfoBinding.bind(v)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the parent teardown so no view reference outlives the fragment's view;
        // later update calls would throw on the binding.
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
            // The same resource serves as placeholder and error image, so a failed logo load falls
            // back to the default logo.
            Glide.with(this).load(myUri).b().k(2131689475).f(2131689475).e(CacheStrategy.PREFERRED)
                .r(false).G(ImageOptions.create()).into(binding!!.allinfoLogoImage)

        } else{
            binding!!.allinfoLogoImage.setImageResource(2131689475)
        }


    }

    override fun updateCoordinates() {
        location?.let { loc ->
            val coords = LocationFormatter.formatLatLong(loc.latitude, loc.longitude, preferences().latLongFormat)
            // Both coordinates share one line, separated by " ; ", and the view's visibility is
            // never changed here.
            val combinedText = "${coords.first} ; ${coords.second}"
            binding!!.latLong.text = combinedText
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
        // The order of these flags must match the TemplateConfigs constructor parameters; it
        // differs from Template22 only in the fourth and tenth values.
        AppConfig.templateConfigs = TemplateConfigs(
            true,
            false,
            false,
            false,
            true,
            true,
            true,
            true,
            true,
            false,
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
        // Both children are removed before re-adding because a view with a parent cannot be added
        // again.
        parent.removeAllViews()
        // Child order alone places the map on the right when isLeft is true and on the left
        // otherwise.
        if (isLeft) {
            parent.addView(binding!!.layout)
            parent.addView(binding!!.mapView)
            parent.setOrientation(LinearLayoutCompat.HORIZONTAL)
        } else {
            parent.addView(binding!!.mapView)
            parent.addView(binding!!.layout)
            parent.setOrientation(LinearLayoutCompat.HORIZONTAL)
        }
    }

}
