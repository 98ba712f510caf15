/*
 * Fills a stamp overlay held in a view binding with the logo, coordinates, address, date, time,
 * note, reporting tag and watermark. As in ConstraintTemplateFragment, the binding lives from
 * onCreateView to onDestroyView, and each update method uses !! on it, so a call outside that
 * window throws. The update methods read values not declared in this class, such as sharedPref,
 * location and address, and set text plus visibility on one bound view. setMapLeft rebuilds the
 * row that holds the coordinates block and a space. applyConfigs publishes a fixed flag set to
 * BaseTemplateFragment.defaultConfigs.
 */
package app.overlay

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import templatebinding.TemplateTwentyTwoBinding as CameraActivityBinding
import app.util.gone
import app.util.visible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import views.ViewVisibility

class Template22Fragment :  HiltFragmentFour() {

    @JvmField
    var binding: CameraActivityBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with attachToRoot false, because the fragment manager adds the returned root
        // itself.
        val v = inflater.inflate(2131558645, container, false)
        binding = CameraActivityBinding.bind(v)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super, so no reference to the destroyed views outlives them.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips filling the address when the fragment is no longer attached, since sharedPref
        // is read next.
        if (!isAdded) return
        // Seeds the address view with the stored last address until updateAddress supplies a new
        // one.
        binding!!.fullAddress.text = sharedPref.lastFullAddress
    }

    override fun onSetupComplete() {

        // Setting up the logo image
        if(sharedPref.logoUriImg != null){
            val myUri = Uri.parse(sharedPref.logoUriImg!!)
            // The placeholder and the error image match the fallback in the else branch, so a
            // missing, slow or broken logo all look the same.
            Glide.with(this).load(myUri).centerCrop().placeholder(2131689475).error(2131689475).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false).transition(DrawableTransitionOptions.withCrossFade()).into(binding!!.logoImage)

        } else{
            binding!!.logoImage.setImageResource(2131689475)
        }


    }

    override fun updateCoordinates() {
        location?.let { loc ->
            val coords = LocationFormatter.formatCoordinates(loc.latitude, loc.longitude, sharedPref.latLongFormat)
            // The two parts are stacked on separate lines, so ("12.5", "45.1") becomes
            // "12.5\n45.1".
            val combinedText = "${coords.first}\n${coords.second}"
            binding!!.latLong.text = combinedText
            // Visibility is decided only when a location exists. With none, the view keeps both
            // its text and its visibility.
            if (sharedPref.isShowLatLong) binding!!.latLong.visible() else binding!!.latLong.gone()
        }
    }


    override fun updateAddress() {
        address?.let {
            // Uses only the second element of the formatted pair. A null address leaves the seeded
            // text and the current visibility unchanged.
            val fullAddr = LocationFormatter.formatAddress(it, sharedPref).second
            binding!!.fullAddress.text = fullAddr
            if (sharedPref.isShowLongAddress) binding!!.fullAddress.visible() else binding!!.fullAddress.gone()
        }
    }




    override fun updateWatermark() {
        if (sharedPref.removeWatermark) ViewVisibility.hide(binding!!.watermark) else ViewVisibility.show(binding!!.watermark)
    }

    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        // A hidden view keeps its previous text, because text is written only in the shown branch.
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
        // Overwrites a static shared by all templates. The 29 flags differ from
        // ConstraintTemplateFragment's only at the fourth and tenth positions, which are true
        // here.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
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
        // Text is written even when hidden, so it appears if the note is shown later.
        binding!!.customNote.text = text
        if (isVisible) binding!!.customNote.visible() else binding!!.customNote.gone()
    }

    override fun setReportingTag(text: String?, isVisible: Boolean) {
        binding!!.reportingTag.text = text
        if (isVisible) binding!!.reportingTag.visible() else binding!!.reportingTag.gone()
    }


    override fun setMapLeft(isLeft: Boolean) {
        val parent = binding!!.template22

        // Detaches every child first, because addView throws when a child still has a parent. Any
        // other children of this row are dropped.
        parent.removeAllViews()

        // A fresh params object on each call replaces any layout params that layoutLatLong had
        // from XML, so margins or weight set there do not survive the first call.
        val params = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_VERTICAL

        if (isLeft) {
            parent.addView(binding!!.layoutLatLong, params)
            // space is added without params, so it keeps the layout params it already carries.
            // Only the child order decides which side each view takes.
            parent.addView(binding!!.space)
        } else {
            parent.addView(binding!!.space)
            parent.addView(binding!!.layoutLatLong, params)
        }

        parent.setOrientation(LinearLayoutCompat.HORIZONTAL)
    }


}
