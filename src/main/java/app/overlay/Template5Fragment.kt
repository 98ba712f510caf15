/*
 * Renders a location stamp overlay from the `full_info` layout. The base class's update callbacks
 * write values from `sharedPref` and the inherited `address`, `location` and `lastBitmap` into the
 * bound views: address, coordinates, date and time text, logo, map thumbnail, custom time, colours
 * and fonts. `binding` exists only between `onCreateView` and `onDestroyView`, and every callback
 * dereferences it with `!!`, so they must run inside that window. `setTemplateTop` reorders the
 * watermark and the stamp body. `applyConfigs` publishes a fixed configuration into a static field
 * shared by all templates.
 */
package app.overlay

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import app.util.gone as hide
import app.util.visible as show
import app.util.gone
import app.util.visible
import app.location.LocationFormatter
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import templatebinding.TemplateFiveBinding as FullInfoBinding

class Template5Fragment : InjectableFragmentD() {

    /**
     * Set in onCreateView and nulled in onDestroyView; each override uses `!!`, so a call outside
     * that window throws NullPointerException.
     */
    var binding: FullInfoBinding? = null

    /**
     * The two flags are ignored; both strings are written unconditionally, and a null value leaves
     * the TextView empty.
     */
    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?){
        binding!!.longText.text=date
        binding!!.latText.text=time
    }



    override fun onSetupComplete() {
        // The logo is shown only when enabled; a stored URI string is loaded through Glide, and
        // without one the same resource used as placeholder and error image is set directly.
        if (sharedPref.isShowLogo) {
            sharedPref.logoUriImg?.let { uriString ->
                val uri = Uri.parse(uriString)
                Glide.with(this@Template5Fragment)
                    .load(uri)
                    .centerCrop()
                    .placeholder(2131689475)
                    .error(2131689475)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding!!.logo)
            } ?: run {
                binding!!.logo.setImageResource(2131689475)
            }

            binding!!.logo.show()
        }
        else {
            binding!!.logo.hide()
        }
    }

    override fun updateAddress(){
        address?.let {
            // formatAddress returns a pair of which only the full address is used; a null address
            // keeps the text seeded in onViewCreated.
            val (_, fullAddress) = LocationFormatter.formatAddress(it, sharedPref)
            binding!!.fullAddress.text = fullAddress
        }
    }


    override fun updateMapImage() {
        // The stamp colour tints the backgrounds of the watermark, stamp body and numbering badge,
        // while the badge text takes the font colour.
        binding!!.watermark.backgroundTintList=ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.stampContainer.backgroundTintList=ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.numbering.backgroundTintList=ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.numbering.setTextColor(sharedPref.fontColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated here and bound once, so every later callback works on this same
        // view tree.
        val view = inflater.inflate(R.layout.full_info, container, false)
        binding = FullInfoBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold a destroyed hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guards against a detached fragment, then seeds the address from the last saved value so
        // the stamp is not blank before updateAddress runs.
        if (!isAdded) return
        binding!!.fullAddress.text = sharedPref.lastFullAddress
    }
    override fun updateLogo() {

        // `watermark.text` is a TextView inside the watermark view. Each entry gets the font
        // colour, and gets the resolved font only when getFont returns non-null; otherwise it
        // keeps its current typeface.
        val tvList = listOf(binding!!.watermark.text,binding!!.fullAddress,binding!!.latText,binding!!.longitude,binding!!.longText,binding!!.latitude,binding!!.infoText,binding!!.infoText)
        val color = sharedPref.fontColor
        val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), sharedPref.fontFormat)

        tvList.forEach {
            it.setTextColor(color)
            if (typeface!=null)
                it.typeface=typeface
        }
        // Must follow the loop: setTypeface with BOLD derives the bold style from whatever
        // typeface the loop just applied.
        binding!!.watermark.text.setTypeface(binding!!.watermark.text.typeface, Typeface.BOLD)

    }

    override fun updateWatermark() {
        // gone removes the watermark from layout entirely rather than leaving empty space.
        if (sharedPref.removeWatermark)  binding!!.watermark.gone()
        else  binding!!.watermark.visible()
    }

    override fun updateCoordinates() {

        location?.let {
            val format = sharedPref.latLongFormat
            // The formatter returns a pair shaped by latLongFormat; a null location leaves the
            // previous coordinates shown.
            val (lat, lon) = LocationFormatter.formatCoordinates(it.latitude,it.longitude,format)
            binding!!.latitude.text = "" + lat
            binding!!.longitude.text = "" + lon
        }
    }

    override fun updateMapVisibility(visible: Boolean) {
        if (visible) {
            // If lastBitmap is null, Glide shows the error drawable, since no fallback is set.
            Glide.with(this@Template5Fragment)
                .load(lastBitmap)
                .centerCrop()
                .placeholder(R.drawable.map)
                .error(R.drawable.map)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.mapImage)
            binding!!.mapImage.show()
        } else {
            binding!!.mapImage.hide()
        }
    }
    override fun updateCustomTime(sampleTime: String?, showTime: Boolean) {
        // The numbering badge doubles as the custom time display and is hidden when time is off.
        if (showTime) {
            binding!!.numbering.text = sampleTime
            binding!!.numbering.show()
        }
        else binding!!.numbering.hide()
    }

    override fun setTemplateTop(top: Boolean) {

        val container = binding!!.template5

        // Both children are re-added below, so the container is emptied first; adding a view that
        // still has a parent throws IllegalStateException.
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL

        val params = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Only the watermark receives these params, so it alone wraps its content and aligns
            // to the end edge.
            gravity = Gravity.END
        }

        // top=false puts the watermark above the stamp body; top=true puts the body first and the
        // watermark below it.
        if (!top) {
            container.addView(binding!!.watermark, params)
            container.addView(binding!!.stampContainer)
        } else {
            container.addView(binding!!.stampContainer)
            container.addView(binding!!.watermark, params)
        }
    }

    override fun applyConfigs(){
        // Twenty-nine positional flags overwrite a static field shared by every template, so the
        // most recent applyConfigs call decides the defaults.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, true, true, false, false, false, false, true, false, false, false, true,
            false, true, false, true, false, true, true, true, true, false, false, false, false, true, true, true
        )}
}
