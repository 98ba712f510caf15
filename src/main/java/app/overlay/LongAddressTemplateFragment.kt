/*
 * Builds a long-address overlay template showing a short and a full address, coordinates, two
 * date/time labels, a custom note, a logo and a watermark. onCreateView checks eleven required
 * children, keeps eight of them in the binding, and throws with the resource name of the first one
 * absent. The override methods then fill the views from sharedPref, address and location.
 * applyConfigs replaces the shared BaseTemplateFragment.defaultConfigs. Because every method
 * dereferences binding with !!, they work only between onCreateView and onDestroyView.
 */
package app.overlay

import com.bumptech.glide.Glide

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.util.gone
import app.util.visible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import templatebinding.LongAddressBinding as ColorPickerBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.gone as hide
import app.util.visible as show

class LongAddressTemplateFragment : HiltFragmentSeven() {
    /**
     * Holds the views while they exist; it is set by onCreateView and cleared by onDestroyView.
     */
    var binding : ColorPickerBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558649, container, false)
        // id of the first required child that could not be found
        var missingId = 2131361878
        // missingId is updated before every lookup, so the thrown message names the first missing
        // child. With fullAddressText present but the first LinearLayoutCompat absent, it names
        // 2131362108.
        val fullAddressText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131361878)
        if (fullAddressText != null) {
            missingId = 2131362108
            // This container and the two other LinearLayoutCompat lookups must exist or inflation
            // fails, yet the found views are not stored or passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362108) != null) {
                missingId = 2131362130
                val customNoteText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362130)
                if (customNoteText != null) {
                    missingId = 2131362134
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362134) != null) {
                        missingId = 2131362139
                        val longitudeText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362139)
                        if (longitudeText != null) {
                            missingId = 2131362463
                            val coordinatesText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362463)
                            if (coordinatesText != null) {
                                missingId = 2131362840
                                val shortAddressText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362840)
                                if (shortAddressText != null) {
                                    // The root is cast once seven lookups have passed; a root of
                                    // another type throws ClassCastException rather than the
                                    // missing-view message.
                                    val root = view as ConstraintLayout
                                    missingId = 2131363005
                                    val latitudeText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363005)
                                    if (latitudeText != null) {
                                        missingId = 2131363007
                                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131363007) != null) {
                                            missingId = 2131363054
                                            val logoImage = ViewBindings.findChildViewById<ShapeableImageView>(
                                                view,
                                                2131363054
                                            )
                                            if (logoImage != null) {
                                                missingId = 2131363081
                                                val watermark = ViewBindings.findChildViewById<Watermark>(view, 2131363081)
                                                if (watermark != null) {
                                                    // The binding gets the root first and then the eight
                                                    // kept children in lookup order, without the three
                                                    // checked containers.
                                                    binding = ColorPickerBinding(
                                                        root, fullAddressText, customNoteText, longitudeText,
                                                        coordinatesText, shortAddressText, latitudeText,
                                                        logoImage, watermark, 8
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's name for the message and throws
        // Resources.NotFoundException itself if the id cannot be resolved.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun applyConfigs() {
        // Replaces the shared defaultConfigs with this template's 29 flags, so the template that
        // calls applyConfigs last decides the value.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, false, false, false, false, false, true, false, true, false, true, false, true,
            false, true, false, true, false, true, false, false, false, false, false, false, false, false, false,
            false
        )
    }

    override fun updateAddress() {
        // formatAddress returns a pair: the first part fills shortAddressText and the second fills
        // fullAddressText. Only the full address is hidden by isShowLongAddress, and it keeps its
        // text while hidden. A null address leaves all of this unchanged, including visibility.
        address?.let {
            val formatted = LocationFormatter.formatAddress(it, sharedPref)
            binding!!.shortAddressText.text = formatted.first
            binding!!.fullAddressText.text = formatted.second
            if (sharedPref.isShowLongAddress) {
                binding!!.fullAddressText.show()
            } else {
                binding!!.fullAddressText.hide()
            }
        }
    }

    override fun updateCoordinates() {
        location?.let {
            val coordinates = LocationFormatter.formatCoordinates(it.latitude, it.longitude, sharedPref.latLongFormat)
            // Here the parts are joined with " , ", unlike the " ; " in the other templates, so
            // "10.5" and "20.25" show as "10.5 , 20.25".
            val coordinate = "${coordinates.first} , ${coordinates.second}"
            binding!!.coordinatesText.text = coordinate
        }
    }

    override fun setCustomNote(note: String?, isShowCustomNote: Boolean) {
        // Sets only the note text; its visibility is left as the layout has it.
        binding!!.customNoteText.text = note
    }

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?
    ) {
        // The time goes into latitudeText and the date into longitudeText. The show flags are not
        // read, so both labels are rewritten on every call.
        binding!!.latitudeText.text = "" + time
        binding!!.longitudeText.text = "" + date
    }

    override fun onSetupComplete() {
        // Loads the saved logo URI through Glide, tied to this fragment's lifecycle,
        // centre-cropped with a cross-fade, using the same drawable as both placeholder and error
        // image. With no saved URI, that drawable is set directly.
        sharedPref.logoUriImg?.let {
            val uri = Uri.parse(it)
            com.bumptech.glide.Glide.with(this)
                .load(uri)
                .centerCrop()
                .placeholder(2131689475)
                .error(2131689475)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.logoImage)

        } ?: run {
            binding!!.logoImage.setImageResource(2131689475)
        }
    }

    override fun updateWatermark() {
         // Each call re-reads removeWatermark: true hides the watermark with gone, false shows it.
         if (sharedPref.removeWatermark) {
             binding!!.watermark.gone()
         } else {
             binding!!.watermark.visible()
         }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when detached; otherwise both address views start from the last saved
        // short and full addresses until updateAddress replaces them.
        if (!isAdded) return
        binding!!.shortAddressText.text = sharedPref.lastShortAddress
        binding!!.fullAddressText.text = sharedPref.lastFullAddress
    }

    override fun onDestroyView() {
        // binding is cleared before the superclass tears down the view, so no destroyed views stay
        // referenced; any method called later throws on !!.
        binding = null
        super.onDestroyView()
    }

}
