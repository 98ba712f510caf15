/*
 * Renders a logo-style overlay stamp: the fragment inflates its own binding, then overridden hooks
 * write date, time, coordinates, address, reporting tag, watermark visibility and a logo image
 * into its views. Values come from sharedPref and from the address and location properties, which
 * the hooks read when they are called. Every hook dereferences binding with !!, so it must run
 * between onCreateView, which sets binding, and onDestroyView, which clears it. applyConfigs
 * replaces the shared BaseTemplateFragment.defaultConfigs, so whichever template calls it last
 * decides those defaults.
 */
package app.overlay

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import templatebinding.LogoStampBinding as LogoTemplateBinding
import app.location.LocationFormatter
import views.ViewVisibility
import app.util.gone
import app.util.visible

class LogoTemplateFragment : HiltInjectedFragment10() {

    /**
     * Holds the inflated view binding only while the view exists; it is null before onCreateView
     * and after onDestroyView, when any !! access below would throw NullPointerException.
     */
    private var binding: LogoTemplateBinding? = null

    override fun applyConfigs() {
        // Assigns a new TemplateConfigs to the shared static field rather than to this instance,
        // so these positional flags become the defaults for any code that reads
        // BaseTemplateFragment.defaultConfigs afterwards.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true,
            false,
            false,
            false,
            true,
            true,
            false,
            false,
            true,
            false,
            true,
            true,
            true,
            false,
            true,
            false,
            true,
            false,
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

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?,
    ) {
        // The date string goes into longitudeLabel and the time into latitudeLabel, and both are
        // written on every call without reading showTime or showDate.
        binding!!.longitudeLabel.text = date
        binding!!.latitudeLabel.text = time
    }


    override fun onSetupComplete() {
        // A null logoUriImg skips parsing and falls through to the bundled default icon.
        val uri =
            sharedPref.logoUriImg?.let { Uri.parse(it) }
        if (uri != null) {
            // Glide loads the chosen logo center-cropped, shows ic_user while loading and if the
            // load fails, caches on disk and in memory, and cross-fades the image in.
            Glide.with(this).load(uri).centerCrop()
                .placeholder(R.mipmap.ic_user)
                .error(R.mipmap.ic_user).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).transition(DrawableTransitionOptions.withCrossFade()).into(binding!!.logoImage)
        } else {

            binding!!.logoImage.setImageResource(R.mipmap.ic_user)
        }
    }

    override fun updateAddress() {
        // Does nothing while no address is known, which leaves the text seeded in onViewCreated on
        // screen.
        address?.let { address ->
            val (shortAddress, fullAddress) = LocationFormatter.formatAddress(address, sharedPref)
            // The short line appears only when it is enabled in settings, but the full line is
            // rewritten on every call.
            if (sharedPref.isShowShortAddress) {

                binding!!.shortAddress.text = shortAddress
                ViewVisibility.show(binding!!.shortAddress)
            } else {
                ViewVisibility.hide(binding!!.shortAddress)
            }

            binding!!.fullAddress.text = fullAddress
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds both address lines from the last saved values, so the stamp shows text before
        // updateAddress runs with a fresh address.
        if (isAdded) {
            binding!!.shortAddress.text = sharedPref.lastShortAddress
            binding!!.fullAddress.text = sharedPref.lastFullAddress
        }
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }

    override fun updateCoordinates() {
        // Writes to latitude/longitude, which are separate views from the
        // latitudeLabel/longitudeLabel used by showDateTime.
        location?.let {
            // Nothing changes while location is null, and the output format comes from
            // sharedPref.latLongFormat.
            val (latFormatted, longFormatted) = LocationFormatter.formatCoordinates(
                it.latitude, it.longitude, sharedPref.latLongFormat
            )
            binding!!.latitude.text = "$latFormatted"
            binding!!.longitude.text = "$longFormatted"
        }
    }

    override fun setReportingTag(reportingText: String?, isFragment: Boolean) {
        binding!!.reportingTag.text = reportingText
        // The text is set before the visibility check, so a hidden tag still holds the latest
        // value.
        if (isFragment) {
            ViewVisibility.show(binding!!.reportingTag)
        } else {
            ViewVisibility.hide(binding!!.reportingTag)
        }

    }

    override fun onDestroyView() {
        // Clearing the binding before super drops this fragment's references to the destroyed view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = LogoTemplateBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
