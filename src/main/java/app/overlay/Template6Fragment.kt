/*
 * Renders a location stamp overlay from the `template_6` layout by writing values from
 * `sharedPref` and the inherited `address` and `location` into the bound views. It handles short
 * and full address, coordinates, date and time text, colours and fonts. `binding` lives only
 * between `onCreateView` and `onDestroyView`, and all callbacks dereference it with `!!`.
 * `setTemplateTop` reorders the watermark and the stamp body. `applyConfigs` writes this
 * template's fixed flags into a static field shared with other templates.
 */
package app.overlay

import android.content.res.ColorStateList
import android.graphics.Typeface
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
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import templatebinding.TemplateSixBinding as Template6Binding

class Template6Fragment : InjectableFragmentE() {

    /**
     * Non-null only between onCreateView and onDestroyView; each override throws
     * NullPointerException if called outside that window.
     */
    var binding: Template6Binding? = null

    /**
     * The show flags are not consulted; a null date or time blanks the text.
     */
    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        binding!!.longText.text=date
        binding!!.latText.text=time
    }

    override fun updateAddress(){
        address?.let {
            // formatAddress yields a pair, and both parts are used here: the short line is shown
            // conditionally and the full line always.
            val (shortAddress, fullAddress) = LocationFormatter.formatAddress(it, sharedPref)

            //SHORT ADDRESS
            if (sharedPref.isShowShortAddress){
                binding!!.shortAddress.text = shortAddress
                binding!!.shortAddress.show()
            }
            else{
               // When hidden, the short address keeps its previous text rather than being cleared.
               binding!!.shortAddress.hide()
            }

            // FULL ADDRESS
            binding!!.fullAddress.text = fullAddress
        }
    }

    override fun updateMapImage() {
        // Only the stamp body and watermark are tinted with the stamp colour.
        binding!!.stampContainer.backgroundTintList=ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.watermark.backgroundTintList=ColorStateList.valueOf(sharedPref.stampColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated and bound once, and every callback then works on this view tree.
        val view = inflater.inflate(R.layout.template_6, container, false)
        binding = Template6Binding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds both address lines from saved values so the stamp shows text before the first
        // updateAddress call.
        if (!isAdded) return

        binding!!.shortAddress.text = sharedPref.lastShortAddress
        binding!!.fullAddress.text = sharedPref.lastFullAddress
    }

    override fun updateLogo() {

        // shortAddress sits at index 2, which the bold step below relies on; each entry takes the
        // font colour and, when it resolves, the chosen font.
        val tvList = listOf(binding!!.watermark.text,binding!!.latText,binding!!.shortAddress,binding!!.fullAddress,binding!!.infoText,binding!!.latitude,binding!!.infoText,binding!!.longitude,binding!!.longText)
        val color = sharedPref.fontColor
        val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), sharedPref.fontFormat)

        tvList.forEach {
            it.setTextColor(color)
            if (typeface!=null)
                it.typeface=typeface
        }
        // tvList[2] is shortAddress, so it adds bold to its own freshly applied typeface; this
        // only works after the loop has run.
        binding!!.shortAddress.setTypeface(tvList[2].typeface, Typeface.BOLD)
        binding!!.watermark.text.setTypeface(binding!!.watermark.text.typeface, Typeface.BOLD)
    }

    override fun updateWatermark() {
        // gone drops the watermark from layout instead of leaving space.
        if (sharedPref.removeWatermark)  binding!!.watermark.gone()
        else  binding!!.watermark.visible()
    }

    override fun updateCoordinates() {

        location?.let {
            val format = sharedPref.latLongFormat
            // Coordinates are formatted per latLongFormat; with no location, the old values stay
            // on screen.
            val (lat, lon) = LocationFormatter.formatCoordinates(it.latitude,it.longitude,format)
            binding!!.latitude.text = "" + lat
            binding!!.longitude.text = "" + lon
        }
    }

    override fun setTemplateTop(top: Boolean) {

        val container = binding!!.template6

        // The container is cleared first because both views are re-added, and adding a view that
        // already has a parent throws.
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL

        val params = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END
        }

        // top=false places the end-aligned watermark above the stamp body; top=true reverses that
        // order.
        if (!top) {
            container.addView(binding!!.watermark, params)
            container.addView(binding!!.stampContainer)
        } else {
            container.addView(binding!!.stampContainer)
            container.addView(binding!!.watermark, params)
        }
    }

    override fun applyConfigs(){
        // Twenty-nine positional flags replace the shared static defaults, so whichever template
        // last calls applyConfigs wins.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, false, false, false, false, false, false, true, false, true, true, true,
            false, true, false, true, false, false, false, false, false, false, false, false, false, true, true,
            true
        )}
}
