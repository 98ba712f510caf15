/*
 * A fragment that shows a stamp overlay. applyConfigs writes a fixed set of template flags to
 * AppConfig, and each update override fills one view of the ColorPickerBinding from sharedPref,
 * the current address or location, or the last map bitmap. The binding exists only between
 * onCreateView and onDestroyView, and every override reads it with !!, so they must run only while
 * the view exists. setTemplateTop rebuilds template7 so the watermark, the divider image and
 * extraLayout appear in one of two orders.
 */
package app.overlay

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.databinding.ColorPickerBinding
import app.extensions.hide
import app.extensions.show
import app.image.ImageOptions
import app.location.LocationFormatter
import app.util.gone
import app.util.visible

class Template2Fragment : InjectableFragmentF() {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so the fragment holds no views
     * after they are destroyed.
     */
    var binding: ColorPickerBinding? = null

    override fun applyConfigs() {
        // Replaces the shared config object as a whole. This template turns on coordinates, date,
        // time, altitude, bearing, plus code, speed, withFullAddress and addLocationLogo, and
        // leaves the address, weather and map flags off.
        AppConfig.templateConfigs = TemplateConfigs(
            showCoordinates = true,
            showDate = true,
            showTime = true,
            showLocation = false,
            showWeather = false,
            showMapicon = false,
            hasLocationMap = false,
            showAddress = false,
            showAltitude = true,
            showAppSign = false,
            showBearing = true,
            showFullAddress = false,
            showMaps = false,
            showPlaceName = false,
            showPlusCode = true,
            showScale = false,
            showSpeed = true,
            watermarkTopMargin = false,
            watermarkBottomMargin = false,
            waterMarkBottomMargin = false,
            showWeatherCondition = false,
            showweatherTemp = false,
            showWindSpeed = false,
            showWindSpeedDirection = false,
            withFullAddress = true,
            addLocationLogo = true,
            showLatLang = false
        )
    }

    override fun updateMapVisibility(visibility: Boolean) {
        if (visibility) {
            // Glide shows the test drawable while lastBitmap loads and if it fails. It caches the
            // source data on disk, allows the memory cache, and applies the ImageOptions
            // transformation before drawing into mapImage.
            Glide.with(this)
                .load(lastBitmap)
                .placeholder(R.drawable.test)
                .error(R.drawable.test)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .transform(ImageOptions.transformation())
                .into(binding!!.mapImage)

            binding!!.mapImage.visible()
        } else {
            binding!!.mapImage.gone()
        }

    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.hide()
        } else {
            binding!!.watermark.show()
        }
    }

    override fun updateLogo() {
        // The watermark text, date/time, address and coordinates views all take the user's font
        // color and font.
        val textviews = arrayOf(
            binding!!.watermark.text,
            binding!!.dateTimeText,
            binding!!.addressText,
            binding!!.coordinatesText
        ).asIterable()
        val typeface = ResourcesCompat.getFont(requireContext(), sharedPref.fontFormat)
        textviews.forEach {
            it.setTextColor(sharedPref.fontColor)
            // ResourcesCompat.getFont can return null, and in that case each view keeps its
            // current typeface.
            if (typeface != null) {
                it.typeface = typeface
            }
        }
        // The divider image gets the same tint as the text so it matches.
        val colorStateList = ColorStateList.valueOf(sharedPref.fontColor)
        binding!!.iconImage.imageTintList = colorStateList
        // This runs after the loop so the bold style builds on the typeface just set.
        binding!!.watermark.text.setTypeface(
            binding!!.watermark.text.typeface,
            Typeface.BOLD
        ) // Make text bold

    }

    override fun updateAddress() {
        address?.let {
            // Only the first part of the formatted pair is shown. When address is null, the
            // previous text stays.
            val (primary, _) = LocationFormatter.formatAddress(it, sharedPref)
            binding!!.addressText.text = primary
        }
    }

    override fun updateCoordinates() {
        location?.let {
            val formatType = sharedPref.latLongFormat
            val (lat, lon) = LocationFormatter.formatCoordinates(
                it.latitude,
                it.longitude,
                formatType
            )
            // For example, formatted parts "12.5" and "77.6" are shown as "12.5 , 77.6".
            binding!!.coordinatesText.text = "$lat , $lon"
        }
    }

    override fun showLatLong(
        addLatLong: Boolean,
        latitude: String,
        addTimeStamp: Boolean,
        timestamp: String
    ) {
        // Joins the enabled parts and adds the separator only when both are enabled. With inputs
        // "A" and "B", both flags give "A , B" and the timestamp flag alone gives "B".
        val data = StringBuilder()
        if (addLatLong) {
            data.append(latitude)
        }
        if (addLatLong && addTimeStamp) {
            data.append(" , ")
        }
        if (addTimeStamp) {
            data.append(timestamp)
        }
        binding!!.dateTimeText.text = data.toString()
        // With neither flag set, the text is empty and the view is hidden with gone.
        if (!addLatLong && !addTimeStamp) {
            binding!!.dateTimeText.gone()
        } else {
            binding!!.dateTimeText.visible()
        }

    }

    override fun setTemplateTop(templateTop: Boolean) {
        val container = binding!!.template7
        // Removing every child first means repeated calls rebuild the order instead of adding the
        // views again.
        container.removeAllViews()
        container.orientation = LinearLayoutCompat.VERTICAL


        val textLayoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            // Aligns the watermark toward the end edge of the vertical container.
            gravity = Gravity.END
        }

        // Thin full-width divider between the watermark and the details
        val imageLayoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            3
        ).apply {
            gravity = Gravity.CENTER
            val margin = 5
            setMargins(0, margin, 0, margin)
        }
        // When templateTop is false, the order from the top is watermark, divider, then details.
        // When it is true, the order flips and the details come first.
        if (!templateTop) {
            container.addView(binding!!.watermark, textLayoutParams)
            container.addView(binding!!.iconImage, imageLayoutParams)
            // Added without params, so it keeps its existing layout params or gets the container
            // defaults.
            container.addView(binding!!.extraLayout)
        } else {
            container.addView(binding!!.extraLayout)
            container.addView(binding!!.iconImage, imageLayoutParams)
            container.addView(binding!!.watermark, textLayoutParams)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        this.binding = ColorPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) {
            // Shows the last saved full address until updateAddress replaces it.
            binding!!.addressText.text = sharedPref.lastFullAddress
        }

    }
}
