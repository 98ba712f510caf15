/*
 * Base class for the overlay stamp fragments. It holds the stamp state shared by every template:
 * the last location, address and map bitmap. It connects seven LiveData sources to stamp updates:
 * six go through OverlayUpdateHandler and the view model result calls updateAddress. Preference
 * changes are passed on through PreferenceChangeCoroutine. onViewCreated seeds the state from
 * SharedPref, registers the observers, pushes each stored setting through the overridable hooks,
 * then starts listening for preference changes and calls applyConfigs last. onDestroyView undoes
 * each registration. Subclasses fill their own views through these hooks.
 */
package app.overlay

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.location.Address
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks2.BitmapEncoder
import app.timestamp.TimestampViewModel
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.TemplateViewModel

abstract class BaseTemplateFragment : BaseFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        /**
         * One instance is shared by all templates in the process. All 29 flags start true, and the
         * last template to run applyConfigs replaces them.
         */
        @JvmField
        var defaultConfigs: TemplateConfigs = TemplateConfigs(
            true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true
        )
    }
     /**
      * Scoped to this fragment, unlike the activity-scoped timestampViewModel below. Each result
      * it posts re-runs updateAddress.
      */
     val viewModel: TemplateViewModel by viewModels()

    /** The stamp's time and date, built by the screen's view model factory with its SharedPref. */
    val timestampViewModel: TimestampViewModel by activityViewModels()

    @JvmField val templateName: String = "BaseTemplate"
    /**
     * Seeded from the saved latitude and longitude in onViewCreated, so updateCoordinates has a
     * value before the first location update arrives.
     */
    @JvmField var location: LocationValue? = null
    @JvmField var address: Address? = null
    /**
     * Decoded from the Base64 string kept in SharedPref. It stays null when nothing was saved, and
     * the map hooks load it as it is.
     */
    @JvmField var lastBitmap: Bitmap? = null
    @JvmField var lastRefreshTime: Long = 0
    @JvmField var lastUpdateTime: Long = 0


    /**
     * Most hooks default to doing nothing, so a template overrides only the parts its layout
     * shows. applyConfigs and updateWatermark are abstract and must be supplied by every template.
     */
    open fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {}

    open fun updateCoordinates() {}
    open fun updateCustomTime(time: String?, showCustom: Boolean) {}
    open fun setReportingTag(tag: String?, showTag: Boolean) {}
    abstract fun applyConfigs()

    open fun setCustomNote(note: String?, showNote: Boolean) {}

    open fun onSetupComplete() {}

    open fun updateAddress() {}

    open fun updateMapVisibility(show: Boolean) {}

    abstract fun updateWatermark()

    open fun updateLogo() {}

    open fun updateMapImage() {}

    open fun updateNumber(number: String?, show: Boolean) {}

    open fun updateCompassLevel(text: String?, show: Boolean) {}

    open fun updateMagneticLevel(text: String?, show: Boolean) {}

    /** The templates set their text font and colour in updateLogo. */
    open fun updateFont() = updateLogo()

    /** The templates tint their stamp with the stamp colour in updateMapImage. */
    open fun updateStampColor() = updateMapImage()

    /**
     * Removes each observer that onViewCreated registered and unregisters the preference listener.
     * CompassActivity's heading and magnitude LiveData are companion members that outlive this
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getLocationHelper().locationLiveData.removeObservers(viewLifecycleOwner)
        mapImageHelper.bitmapLiveData.removeObservers(viewLifecycleOwner)
        addressHelper.address.removeObservers(viewLifecycleOwner)
        viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        timestampViewModel.updateState.removeObservers(viewLifecycleOwner)
        CompassActivity.headingLiveData.removeObservers(viewLifecycleOwner)
        CompassActivity.magnitudeLiveData.removeObservers(viewLifecycleOwner)
        getSharedPref().unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Final so every template reacts to the same keys (PreferenceChangeCoroutine's). Work is
     * posted to the main dispatcher because the hooks touch views. A null or unknown key matches no
     * branch and is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // lifecycleScope belongs to the fragment, not its view, so a launched block can outlive
        // the view. The listener is unregistered in onDestroyView to stop new launches.
        lifecycleScope.launch(Dispatchers.Main, block = PreferenceChangeCoroutine(key, this, null) as suspend CoroutineScope.() -> Unit)
    }

    open fun updateCustomDate(text: String?, showCustomDate: Boolean) {}
    open fun setExtraInfo(text: String?, show: Boolean) {}
    open fun setTemplateTop(isTop: Boolean) {}
    open fun setMapLeft(isLeft: Boolean) {}

    /**
     * The order matters: state is seeded, observers are attached, every stored setting is pushed
     * once through the hooks, and only then are preference changes listened for and configs
     * applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any hook runs when the fragment is no longer attached.
        if (!isAdded) return

        location = LocationValue(getSharedPref().latitude, getSharedPref().longitude)

        // Each stream builds OverlayUpdateHandler with its own code, 0 to 5, and hands it the new
        // value.
        getLocationHelper().locationLiveData.observe(viewLifecycleOwner) { OverlayUpdateHandler(0, this).invoke(it) }

        val base64 = getSharedPref().lastBitmap
        lastBitmap = if (base64 != null) BitmapEncoder.decode(base64) else null

        mapImageHelper.bitmapLiveData.observe(viewLifecycleOwner) { OverlayUpdateHandler(1, this).invoke(it) }
        addressHelper.address.observe(viewLifecycleOwner) { OverlayUpdateHandler(2, this).invoke(it) }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { updateAddress() }
        timestampViewModel.updateState.observe(viewLifecycleOwner) { OverlayUpdateHandler(3, this).invoke(it) }
        // The handler takes the compass and magnetic readings as text.
        CompassActivity.headingLiveData.observe(viewLifecycleOwner) { OverlayUpdateHandler(4, this).invoke(it.toString()) }
        CompassActivity.magnitudeLiveData.observe(viewLifecycleOwner) { OverlayUpdateHandler(5, this).invoke(it.toString()) }

        // Initial fill from stored settings. The stream observers above update the views again as
        // new values arrive.
        updateCoordinates()
        updateMapVisibility(getSharedPref().isShowMap)

        // The values are read but not used here.
        if (getSharedPref().isUseCustomData || getSharedPref().isUseCustomDate || getSharedPref().isUseCustomTime) {
        }

        updateWatermark()
        setTemplateTop(getSharedPref().isTemplateTop)
        setMapLeft(getSharedPref().isMapLeft)
        val showCustomNote = getSharedPref().isShowCustomNote
        setCustomNote(getSharedPref().customNote, showCustomNote)
        updateMapImage()
        updateLogo()
        val showReportingTag = getSharedPref().isShowReportingTag
        setReportingTag(getSharedPref().reportingTag, showReportingTag)

        // Called after the watermark, note, map image, logo and reporting tag have been filled.
        onSetupComplete()
        // Registered only after the initial fill, so changes are handled once every view has its
        // first value.
        getSharedPref().registerOnSharedPreferenceChangeListener(this)
        // Runs last, so this template's flag set overwrites the shared defaultConfigs.
        applyConfigs()
    }
}
