/*
 * Builds a compact overlay template: it inflates a layout, resolves its required child views into
 * a binding that lives as long as the view, and then fills those views from sharedPref, address
 * and location through its override methods. applyConfigs writes this template's flag set into the
 * shared BaseTemplateFragment.defaultConfigs. Every update method reads binding with !!, so each
 * one must run between onCreateView and onDestroyView, which clears it.
 */
package app.overlay

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import templatebinding.CompactTemplateBinding as ActivityLayoutBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.util.gone
import app.util.visible
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import app.location.LocationFormatter
import app.util.gone as hide
import app.util.visible as show

class CompactTemplateFragment : HiltFragmentFive() {
    /**
     * Non-null only from a successful onCreateView until onDestroyView. Every method below
     * dereferences it with !!, so a call outside that window throws NullPointerException.
     */
    var binding: ActivityLayoutBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558648, container, false)
        // id of the first required child that could not be found
        var missingId = 2131361878
        // Each lookup runs only if the previous one succeeded, and missingId is set just before
        // it, so on failure it names the first absent child. For example, if addressText is found
        // but latLongText is not, the thrown message uses the name of 2131362463.
        val addressText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131361878)
        if (addressText != null) {
            missingId = 2131362463
            val latLongText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362463)
            if (latLongText != null) {
                missingId = 2131362478
                val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362478)
                if (iconImage != null) {
                    missingId = 2131362757
                    val reportingTagText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362757)
                    if (reportingTagText != null) {
                        // The root is cast only after the first four children are found. A layout
                        // whose root is not a LinearLayoutCompat fails here with
                        // ClassCastException rather than with the missing-view message.
                        val root = view as LinearLayoutCompat
                        missingId = 2131363081
                        val watermark = ViewBindings.findChildViewById<Watermark>(view, 2131363081)
                        if (watermark != null) {
                            // root is passed twice, in the first and sixth positions, alongside
                            // the four found children and the watermark.
                            binding = ActivityLayoutBinding(
                                root, addressText, latLongText, iconImage, reportingTagText, root, watermark, 9
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // resource name for the message, and itself throws Resources.NotFoundException if the id
        // has no name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun applyConfigs() {
        // Assigns a fresh set of 29 flags to a field shared through BaseTemplateFragment, so
        // whichever template calls applyConfigs last decides defaultConfigs.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, false, false, false, true, false, false, false, true, true, true, false, true,
            true, false, false, false, false, false, false, false, false, false, false, false, false, false, true,
            false
        )
    }
    override fun updateLogo() {
        // Recolours the whole template with sharedPref.fontColor. This covers the container's
        // background tint, the icon tinted through MULTIPLY so the colour is multiplied with the
        // icon's own pixels, and the text colour of all four text views, including the watermark's
        // inner text.
        binding!!.container.backgroundTintList = ColorStateList.valueOf(sharedPref.fontColor)
        binding!!.iconImage.imageTintList = ColorStateList.valueOf(sharedPref.fontColor)
        binding!!.iconImage.imageTintMode = PorterDuff.Mode.MULTIPLY
        listOf(binding!!.reportingTagText, binding!!.latLongText, binding!!.addressText, binding!!.watermark.text).forEach {
            it.setTextColor(ColorStateList.valueOf(sharedPref.fontColor))
        }
        // Passing the current typeface keeps its family and only adds the bold style.
        binding!!.watermark.text.setTypeface(binding!!.watermark.text.typeface, Typeface.BOLD)
    }

    override fun updateAddress() {
        // With a null address nothing changes; otherwise the second part of the formatted pair
        // replaces the address text.
        address?.let { addr ->
            val formatted = LocationFormatter.formatAddress(addr, sharedPref)
            binding!!.addressText.text = formatted.second
        }
    }

    override fun updateCoordinates() {
        // The visibility of latLongText is only touched when location is non-null, so with no
        // location it stays as it was. The two formatted parts are joined with " ; ", so parts
        // "10.5" and "20.25" display as "10.5 ; 20.25".
        location?.let { loc ->
            val coordinates = LocationFormatter.formatCoordinates(loc.latitude, loc.longitude, sharedPref.latLongFormat)
            if (sharedPref.isShowLatLong) {
                binding!!.latLongText.show()
                val combined = "${coordinates.first} ; ${coordinates.second}"
                binding!!.latLongText.text = combined

            } else {
                binding!!.latLongText.hide()

            }
        }
    }

    override fun setReportingTag(
        tag: String?,
        showReportingTags: Boolean
    ) {
        // Only the text is set, and a null tag clears it.
        binding!!.reportingTagText.text = tag
    }

    fun refreshCustomNote() {

    }
    override fun updateWatermark() {
        // removeWatermark is read on every call, so calling again after the preference changes
        // switches the watermark between gone and visible.
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the fragment is detached; otherwise the address text starts with the
        // last saved full address until updateAddress replaces it.
        if (!isAdded) return
        binding!!.addressText.text = sharedPref.lastFullAddress
    }

    override fun onDestroyView() {
        // binding is dropped before super.onDestroyView so the fragment holds no views once they
        // are destroyed; the fragment instance can outlive its view, and any method called
        // afterwards fails on !!.
        binding = null
        super.onDestroyView()

    }
}
