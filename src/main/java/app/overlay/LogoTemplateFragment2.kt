/*
 * Builds a logo overlay template with a map image, circular logo, address, coordinates, date and
 * time, custom note and reporting tag. onCreateView resolves nine required children into a binding
 * and throws with the resource name of the first absent child. The override methods then write
 * sharedPref, address, location and lastBitmap into those views, and onSetupComplete loads the
 * user's logo. applyConfigs replaces the shared BaseTemplateFragment.defaultConfigs, and every
 * method uses binding with !!, so each is only valid while the view exists.
 */
package app.overlay

import com.bumptech.glide.Glide

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.util.gone
import app.util.visible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import templatebinding.LogoTemplateTwoBinding as LogoTemplateBinding
import app.util.gone as hide
import app.util.visible as show

class LogoTemplateFragment2 : HiltFragmentSix() {

    /**
     * Set only by a successful onCreateView and cleared in onDestroyView. Each method reads it
     * with !!, so none may be called outside that span.
     */
    var binding: LogoTemplateBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558647, container, false)
        // id of the first required child that could not be found
        var missingId = 2131361878
        // The lookups are nested, so the first null ends the chain, and missingId always holds the
        // id being searched. If, say, mapImage is missing, the exception names 2131362929.
        val addressText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131361878)
        if (addressText != null) {
            missingId = 2131362130
            val customNoteText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362130)
            if (customNoteText != null) {
                missingId = 2131362463
                val coordinatesText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362463)
                if (coordinatesText != null) {
                    missingId = 2131362757
                    val reportingTagText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362757)
                    if (reportingTagText != null) {
                        missingId = 2131362929
                        val mapImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362929)
                        if (mapImage != null) {
                            // The cast comes after five children are found, so a root of another
                            // type fails with ClassCastException instead of the missing-view
                            // message.
                            val root = view as ConstraintLayout
                            missingId = 2131363006
                            val latLongText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363006)
                            if (latLongText != null) {
                                missingId = 2131363054
                                val logoImage = ViewBindings.findChildViewById<CircleImageView>(view, 2131363054)
                                if (logoImage != null) {
                                    missingId = 2131363061
                                    // The divider is looked up as a plain View; it is required and
                                    // passed to the binding, but no method here reads it.
                                    val divider = ViewBindings.findChildViewById<View>(view, 2131363061)
                                    if (divider != null) {
                                        missingId = 2131363081
                                        val watermark = ViewBindings.findChildViewById<Watermark>(view, 2131363081)
                                        if (watermark != null) {
                                            // The binding receives the root first, then all nine
                                            // children in lookup order.
                                            binding = LogoTemplateBinding(
                                                root, addressText, customNoteText, coordinatesText,
                                                reportingTagText, mapImage, latLongText, logoImage,
                                                divider, watermark, 7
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
        // getResourceName resolves missingId to a name for the message and throws
        // Resources.NotFoundException itself if the id has none.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips the prefill when the fragment is no longer attached, because sharedPref may depend
        // on a host.
        if (!isAdded) return
        // Prefills the address from the last saved full address, so the template is not empty
        // before updateAddress runs.
        binding!!.addressText.text = sharedPref.lastFullAddress
    }

    override fun updateAddress() {
        address?.let { addr ->
            val formatted = LocationFormatter.formatAddress(addr, sharedPref)
            // Only the second part of the formatted address pair is shown. A null address leaves
            // the previous text, which may still be the lastFullAddress prefill.
            binding!!.addressText.text = formatted.second
        }
    }

    override fun updateCoordinates() {
        location?.let { loc ->
            val coordinates = LocationFormatter.formatCoordinates(loc.latitude, loc.longitude, sharedPref.latLongFormat)
            // The two coordinate parts are joined with " ; " into coordinatesText, so "10.5" and
            // "20.25" become "10.5 ; 20.25". Nothing changes while location is null.
            val combined = "${coordinates.first} ; ${coordinates.second}"
            binding!!.coordinatesText.text = combined
        }
    }

    override fun setReportingTag(tag: String?, showReportingTags: Boolean) {
        // The text is set before the visibility switch, so a hidden tag still holds the latest
        // value and shows it as soon as showReportingTags is true.
        binding!!.reportingTagText.text = tag
        if (showReportingTags) {
            binding!!.reportingTagText.show()
        } else {
            binding!!.reportingTagText.hide()
        }
    }

    override fun setCustomNote(note: String?, isShowCustomNotes: Boolean) {
        // As with the reporting tag, the note text stays up to date even while hidden, and
        // isShowCustomNotes alone decides whether it is shown.
        binding!!.customNoteText.text = note
        if (isShowCustomNotes) {
            binding!!.customNoteText.show()
        } else {
            binding!!.customNoteText.hide()
        }
    }

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?
    ) {
        // Puts the separator in only when both labels are shown: both gives "time ; date", one
        // gives that label alone, neither gives an empty string.
        val latLongString = buildString {
            if (showTime) append(time)
            if (showDate && showTime) append(" ; ")
            if (showDate) append(date)
        }
        // The date and time string goes into latLongText, not coordinatesText, which
        // updateCoordinates fills.
        binding!!.latLongText.text = latLongString
    }

    override fun onSetupComplete() {
        // A saved logo URI is loaded through Glide, bound to this fragment's lifecycle, with
        // centre crop and a cross-fade. The same drawable serves as the placeholder while loading
        // and as the fallback on failure. Without a URI that drawable is set directly, so the logo
        // view shows the default image rather than whatever it held before.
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


    override fun applyConfigs() {
        // Overwrites the shared defaultConfigs with this template's 29 flags; the last template to
        // call applyConfigs wins.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, false, false, true, true, true, true, true, false, false, false, true,
            false, true, true, true, false, true, false, false, false, false, false, false, false, false, false,
            false
        )
    }
    /**
     * The show argument is not read; the map image is always loaded from lastBitmap.
     */
    override fun updateMapVisibility(show: Boolean) {
        // Glide loads whatever lastBitmap holds at each call, centre-cropped with a cross-fade. It
        // shows the placeholder drawable while loading and the same drawable if the load fails.
        com.bumptech.glide.Glide.with(this)
            .load(lastBitmap)
            .centerCrop()
            .placeholder(2131231349)
            .error(2131231349)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding!!.mapImage)
    }

    override fun updateWatermark() {
        // The watermark follows removeWatermark at each call: true makes it gone, false makes it
        // visible.
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }
    override fun onDestroyView() {
        // Clearing binding before super.onDestroyView releases the view tree while the fragment
        // lives on; any later method would fail on !!.
        binding = null
        super.onDestroyView()
    }

}
