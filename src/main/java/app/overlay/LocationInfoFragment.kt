/*
 * A watermark overlay fragment: it inflates R.layout.watermark, keeps a view binding, and fills
 * text views from the inherited address, location, shared preferences and bitmap. Each overridden
 * update hook writes straight into the binding through !!, so it must only run while the view
 * exists. onViewCreated first shows the last saved addresses, and the highlight flag restyles the
 * layout into a boxed variant. applyConfigs publishes this template's flags to a static field
 * shared through BaseTemplateFragment.
 */
package app.overlay

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.location.LocationFormatter
import app.util.gone as hideView
import app.util.visible as showView
import app.util.MarginUtils
import app.util.invisible
import app.util.visible
import templatebinding.LocationInfoBinding as WatermarkBinding

/**
 * highlight is fixed for the fragment's life; it picks the boxed layout in onViewCreated and the
 * last flag passed to TemplateConfigs. Its default gives the no-argument constructor that the
 * framework uses to rebuild the fragment.
 */
class LocationInfoFragment(private val highlight: Boolean = false) : HiltInjectedFragment02() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any hook called outside that window throws
     * NullPointerException.
     */
    private var binding: WatermarkBinding? = null

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?
    ) {
        // The time goes into dividerFour and the date into locationText; showTime and showDate are
        // not read, so visibility never changes here.
        binding!!.dividerFour.text = time
        binding!!.locationText.text = date
    }

    override fun updateAddress() {
        address?.let {
            // The short part fills dividerThree and the full part fills dateText, the same views
            // seeded in onViewCreated; a null address leaves both untouched.
            val (shortAddress, fullAddress) = LocationFormatter.formatAddress(it, sharedPref)
            binding!!.dividerThree.text = shortAddress
            binding!!.dateText.text = fullAddress
        }
    }

    override fun updateMapImage() {
        // Only the background colour of infoList is set, from stampColor; the map picture itself
        // is loaded in updateMapVisibility.
        binding!!.infoList.setBackgroundColor(sharedPref.stampColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.watermark, container, false)
        binding = WatermarkBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips seeding when the fragment is not attached, since requireContext below would throw.
        if (isAdded) {
            val shortAddress = sharedPref.lastShortAddress
            binding!!.dividerThree.text = shortAddress
            val fullAddress = sharedPref.lastFullAddress
            binding!!.dateText.text = fullAddress

            // Boxed style: the box drawable moves onto rightGroup, infoList loses its background,
            // the short address turns accent-coloured and mapImage margins are reset through
            // MarginUtils.
            if (highlight) {
                binding!!.rightGroup.background = requireContext().getDrawable(R.drawable.watermarkbox)
                 binding!!.infoList.background = null
                binding!!.dividerThree.setTextColor(resources.getColor(R.color.colorAccent, requireContext().theme))
                MarginUtils.setMarginsWithDefaults(binding!!.mapImage, null, 11)

            }

        }
    }

    override fun updateCustomDate(date: String?, show: Boolean) {
        if (show) {
            binding!!.compass0.showView()
            // A null date keeps the previous text but still shows the view.
            date?.let { binding!!.compass0.text = it }
        } else {
            binding!!.compass0.hideView()
        }
    }

    override fun updateLogo() {
        arrayOf(
            binding!!.watermark.text,
            binding!!.locationText,
            binding!!.dividerFour,
            binding!!.longitudeText,
            binding!!.latitudeText,
            binding!!.noteText,
            binding!!.altitudeText,
            binding!!.numbering,
            binding!!.dividerThree,
            binding!!.dateText
        ).forEach { textView ->
            textView.setTextColor(sharedPref.fontColor)
        }
        // Passing the current typeface keeps its family and only adds bold.
        binding!!.watermark.text.apply {
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            // invisible rather than gone, so the watermark keeps its layout space.
            binding!!.watermark.invisible()
        } else {
            binding!!.watermark.visible()
        }
    }

    override fun updateCoordinates() {
        location?.let {
            val (latitude, longitude) = LocationFormatter.formatCoordinates(it.latitude, it.longitude, sharedPref.latLongFormat)
            binding!!.latitudeText.text = "" + latitude
            binding!!.altitudeText.text = "" +  longitude
        }
    }

    override fun setReportingTag(tag: String?, show: Boolean) {
        if (show) {
            // As in updateCustomDate, a null tag keeps the old text.
            tag?.let { binding!!.magnetic0.text = it }
            binding!!.magnetic0.showView()
        } else {
            binding!!.magnetic0.hideView()
        }
    }


    override fun updateMapVisibility(show: Boolean) {
        // The show flag is ignored; lastBitmap is centre-cropped, maploading covers loading and
        // failure, and disk caching is off while the memory cache stays on.
        Glide.with(this).load(lastBitmap).centerCrop().placeholder(R.drawable.maploading)
            .error(R.drawable.maploading)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding!!.mapImage)
    }

    override fun updateCustomTime(bitmapCount: String?, show: Boolean) {
        if (show) {
            // For example "5" gives "count: 5", and a null count gives "count: null".
            binding!!.numbering.text = "count: $bitmapCount"
            binding!!.numbering.showView()
        } else {
            binding!!.numbering.hideView()
        }
    }

    override fun applyConfigs() {
        // Flags are positional; only the last depends on the fragment, true when highlight is off,
        // and writing the static field replaces whatever another fragment stored there.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, false, false, false, false, false, false, true, false,
            true, true, true, true, true, false, true, false, false, false,
            true, true, true, true, true, true, false, true, !highlight
        )
    }
}
