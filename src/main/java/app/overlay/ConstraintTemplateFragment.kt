/*
 * Fills a camera stamp overlay held in a view binding with the logo, coordinates, address, date,
 * time, note, reporting tag and watermark. The binding exists only from onCreateView until
 * onDestroyView, and every other method dereferences it with !!, so a call outside that window
 * throws. Values such as sharedPref, location and address are not declared in this class. Each
 * update method turns them into text and visibility on one bound view. applyConfigs touches no
 * view and only publishes a fixed flag set to BaseTemplateFragment.defaultConfigs.
 */
package app.overlay

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import templatebinding.ConstraintStampBinding as FullInfoBinding
import app.util.gone
import app.util.visible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import views.ViewVisibility

class ConstraintTemplateFragment : HiltFragmentThree() {

    /**
     * Holds the bound view tree from onCreateView until onDestroyView sets it back to null, and
     * the !! reads elsewhere depend on that window.
     */
    @JvmField
    var binding: FullInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to container (false), which leaves the fragment manager to
        // add the returned root.
        val v = inflater.inflate(2131558646, container, false)
        binding = FullInfoBinding.bind(v)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super, so no reference to the old views remains once the view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips filling the address when the fragment is no longer attached, since sharedPref
        // is read next.
        if (!isAdded) return
        // Shows the last stored address right away, before any updateAddress call supplies a new
        // one.
        binding!!.fullAddress.text = sharedPref.lastFullAddress
    }

    override fun onSetupComplete() {

        // Setting up the logo image
        if(sharedPref.logoUriImg != null){
            val myUri = Uri.parse(sharedPref.logoUriImg!!)
            // Placeholder and error use the same drawable as the no-logo branch, so a slow or
            // failed load looks the same as having no logo. Glide.with(this) ties the load to this
            // fragment's lifecycle.
            Glide.with(this).load(myUri).centerCrop().placeholder(2131689475).error(2131689475).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false).transition(DrawableTransitionOptions.withCrossFade()).into(binding!!.allinfoLogoImage)

        } else{
            binding!!.allinfoLogoImage.setImageResource(2131689475)
        }


    }

    override fun updateCoordinates() {
        // With no location the previous coordinate text stays. The pair from formatCoordinates is
        // joined with " ; ", so a pair ("12.5", "45.1") shows as "12.5 ; 45.1".
        location?.let { loc ->
            val coords = LocationFormatter.formatCoordinates(loc.latitude, loc.longitude, sharedPref.latLongFormat)
            val combinedText = "${coords.first} ; ${coords.second}"
            binding!!.latLong.text = combinedText
        }
    }


    override fun updateAddress() {
        address?.let {
            // Only the second element of the formatted address pair is used. A null address leaves
            // the text from onViewCreated in place.
            val fullAddr = LocationFormatter.formatAddress(it, sharedPref).second
            binding!!.fullAddress.text = fullAddr
            if (sharedPref.isShowLongAddress) binding!!.fullAddress.visible() else binding!!.fullAddress.gone()
        }
    }




    override fun updateWatermark() {
        if (sharedPref.removeWatermark) ViewVisibility.hide(binding!!.watermark) else ViewVisibility.show(binding!!.watermark)
    }

    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        // Hiding a view keeps its old text, so a view's text changes only when its flag is true.
        if (showTime) {
            binding!!.time0.text = time
            binding!!.time0.visible()
        } else binding!!.time0.gone()

        if (showDate) {
            binding!!.date0.visible()
            binding!!.date0.text = date
        } else binding!!.date0.gone()
    }


    override fun applyConfigs() {
        // Writes a shared static, so the template that last ran applyConfigs sets the defaults.
        // This list has 29 flags and differs from the one in Template22Fragment only at the fourth
        // and tenth, which are false here.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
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
        // Text is set even while the note is hidden, so it appears if the note is shown later.
        binding!!.customNote.text = text
        if (isVisible) binding!!.customNote.visible() else binding!!.customNote.gone()
    }

    override fun setReportingTag(text: String?, isVisible: Boolean) {
        binding!!.reportingTag.text = text
        if (isVisible) binding!!.reportingTag.visible() else binding!!.reportingTag.gone()
    }

    override fun setMapLeft(isLeft: Boolean) {
        val parent = binding!!.template22
        // Removes every child, including any that are not re-added below, so both views are
        // detached and addView cannot fail because a child still has a parent.
        parent.removeAllViews()
        // Child order alone places the map on the left when isLeft is true and on the right
        // otherwise.
        if (isLeft) {
            parent.addView(binding!!.mapView)
            parent.addView(binding!!.layout)
            parent.setOrientation(LinearLayoutCompat.HORIZONTAL)
        } else {
            parent.addView(binding!!.layout)
            parent.addView(binding!!.mapView)
            parent.setOrientation(LinearLayoutCompat.HORIZONTAL)
        }
    }

}
