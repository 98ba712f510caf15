/*
 * Fills a compact overlay layout with the current date and time, address, coordinates, watermark,
 * map image and a tag, by overriding hooks declared by the parent fragment class. Each hook reads
 * state held by the parent (sharedPref, address, location, lastBitmap) and writes it into the view
 * binding. The binding is created in onCreateView and cleared in onDestroyView, and every hook
 * dereferences it with !!, so a hook must run only while the view exists.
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
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.invisible
import app.util.visible
import templatebinding.CompactLocationInfoBinding as CompactInfoBinding

class CompactLocationInfoFragment : HiltInjectedFragment03() {
    /**
     * Nullable so the fragment does not keep the view hierarchy after onDestroyView.
     */
    private var mBinding: CompactInfoBinding? = null

    /**
     * Joins the enabled parts into one line: with both flags on, time "T" and date "D" give "T ;
     * D"; with only the date on, just "D".
     */
    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        val builder = StringBuilder()
        if (showTime) builder.append(time)
        if (showDate && showTime)builder.append(" ; ")
        if (showDate)builder.append(date)
        val text = builder.toString()
        mBinding!!.date0Time0.text = text
        // With neither part enabled the text is empty and the view is made invisible, so it still
        // keeps its space in the layout.
        if(showTime || showDate)mBinding!!.date0Time0.visible() else mBinding!!.date0Time0.invisible()
    }

    override fun updateAddress() {
        LocationFormatter.apply {
            // Does nothing while no address is known; the first element of the formatted pair goes
            // to the short line and the second to the full line.
            address?.let { a ->
                val data = formatAddress(a , sharedPref)
                mBinding!!.shortAddress.text = data.first
                mBinding!!.fullAddress.text = data.second
            }
        }
    }

    override fun updateCoordinates() {
        LocationFormatter.apply {
            location?.let { l ->
                val (lat , long) = formatCoordinates(l.latitude , l.longitude , sharedPref.latLongFormat)
                // Both values use the latitude/longitude format chosen in preferences, joined with
                // " , ".
                mBinding!!.latLong.text = (lat + " , " + long)
            }
        }
    }

    override fun updateWatermark() {
        val c = sharedPref
        // gone removes the watermark from the layout entirely rather than only hiding it.
        if (c.removeWatermark) mBinding!!.watermark.gone() else mBinding!!.watermark.visible()
    }

    override fun updateMapVisibility(visible: Boolean) {
        // Loads lastBitmap centre-cropped with a cross-fade, showing the placeholder while loading
        // and on error; disk caching is off, the memory cache is still used.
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
    }

    override fun setReportingTag(data: String?, isVisible: Boolean) {
        mBinding!!.reportingTag.text = data
    }

    override fun applyConfigs() {
        // Toggles in the order of the TemplateConfigs constructor
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, true, false, false, true, false, false, false,
            true, false, true, false, true, false, true, true, true, true,
            false, false, false, false,
            false, false, false, false,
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
        mBinding = CompactInfoBinding.inflate(inflater, container, false)
        return mBinding!!.getRoot()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the destroyed view.
        mBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the last saved address text until updateAddress overwrites it with a freshly
        // formatted one.
        if (isAdded) {
            mBinding!!.shortAddress.text = sharedPref.lastShortAddress
            mBinding!!.fullAddress.text = sharedPref.lastFullAddress
        }
    }
}
