/*
 * Fills a detailed overlay layout with separate date and time views, short and full address lines,
 * latitude and longitude, a custom date, a custom tag, a map image and a watermark, by overriding
 * hooks declared by the parent fragment class. Each hook reads state held by the parent
 * (sharedPref, address, location, lastBitmap) and writes it into the view binding. Most hooks also
 * set visibility from their flags or from preferences, using invisible so hidden views keep their
 * layout space. The binding is only non-null between onCreateView and onDestroyView, and every
 * hook dereferences it with !!.
 */
package app.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.gone
import app.util.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.invisible
import app.util.visible
import templatebinding.FullLocationInfoBinding as FullInfoBinding

class FullLocationInfoFragment : InjectableFragmentH() {
    /**
     * Nullable so the fragment does not keep the view hierarchy after onDestroyView.
     */
    private var mBinding: FullInfoBinding? = null

    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        // Text is written whatever the flags say; only visibility follows them.
        mBinding!!.date0.text = date
        (mBinding!!.time0 as MaterialTextView).text = time
        if (showTime)(mBinding!!.time0 as MaterialTextView).visible()
        else
            (mBinding!!.time0 as MaterialTextView).invisible()
        // The date flag toggles the whole dateContainer, so everything inside it hides together,
        // while the time flag toggles only its own view.
        if (showDate)mBinding!!.dateContainer.visible()
        else mBinding!!.dateContainer.invisible()
    }

    override fun updateAddress() {
        LocationFormatter.apply {
            address?.let { a ->
                val data = formatAddress(a , sharedPref)
                // Each line gets new text only when its preference is on; a hidden line keeps its
                // previous text.
                if (sharedPref.isShowShortAddress){
                    mBinding!!.shortAddress.text = data.first
                    mBinding!!.shortAddress.visible()
                }else mBinding!!.shortAddress.invisible()
                if (sharedPref.isShowLongAddress){
                    mBinding!!.fullAddress.text = data.second
                    mBinding!!.fullAddress.visible()
                }else mBinding!!.fullAddress.invisible()
            }
        }
    }

    override fun updateCustomDate(customDate: String?, isCustomDateVisible: Boolean) {
        // compass0 holds the custom date; a null date while visible leaves the previous text
        // shown.
        if (isCustomDateVisible) {
            mBinding!!.compass0.visible()
            if (customDate!=null) mBinding!!.compass0.text = customDate
        }
        else mBinding!!.compass0.invisible()
    }

    override fun setReportingTag(customTag: String?, isCustomTagVisible: Boolean) {
        // magnetic0 holds the tag, with the same rule: a null tag while visible keeps the old
        // text.
        if (isCustomTagVisible) {
            if (customTag!=null) mBinding!!.magnetic0.text = customTag
            mBinding!!.magnetic0.visible()
        }
        else mBinding!!.magnetic0.invisible()
    }

    override fun updateCoordinates() {
        LocationFormatter.apply {
            location?.let { l ->
                val (lat , long) = formatCoordinates(l.latitude , l.longitude , sharedPref.latLongFormat)
                // Appending an empty string forces a String, so a null from formatCoordinates would
                // show as "null".
                mBinding!!.latitude.text = lat + ""
                mBinding!!.longitude.text = long + ""
                // The values are written even when hidden, and the container's visibility follows
                // isShowLatLong on each call.
                if (sharedPref.isShowLatLong) mBinding!!.latLongContainer.visible() else mBinding!!.latLongContainer.invisible()
            }
        }
    }

    override fun updateWatermark() {
        val c = sharedPref
        if (c.removeWatermark) mBinding!!.watermark.gone() else mBinding!!.watermark.visible()
    }

    override fun updateMapVisibility(visible: Boolean) {
        // Showing the map re-applies the watermark preference; hiding the map hides the watermark
        // too, regardless of removeWatermark.
        if (visible) {
            mBinding!!.mapImage.visible()
            updateWatermark()
            // Loads lastBitmap centre-cropped with a cross-fade, using the placeholder while
            // loading and on error; disk caching is off, the memory cache is still used.
            Glide
                .with(this)
                .load(lastBitmap)
                .centerCrop()
                .error(R.drawable.colorful_placeholder)
                .placeholder(R.drawable.colorful_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding!!.mapImage)
        } else {
            mBinding!!.mapImage.invisible()
            mBinding!!.watermark.invisible()
        }
    }

    override fun applyConfigs() {
        // Toggles in the order of the TemplateConfigs constructor
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, true, false, false, false, false, false,
            true, true, true, true, true, true, true, true, true, true,
            false, false, false, false,
            true, true, true, true,
            false, false, false,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = FullInfoBinding.inflate(inflater, container, false)
        return mBinding!!.getRoot()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the destroyed view.
        mBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the last saved address text until updateAddress replaces it; unlike updateAddress,
        // this ignores the show-short and show-long preferences.
        if (isAdded) {
            mBinding!!.shortAddress.text = sharedPref.lastShortAddress
            mBinding!!.fullAddress.text = sharedPref.lastFullAddress
        }
    }
}
