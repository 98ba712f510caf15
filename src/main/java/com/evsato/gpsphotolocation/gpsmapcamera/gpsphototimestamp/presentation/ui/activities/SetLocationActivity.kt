/*
 * Hosts the set-location fragments in one container below a toolbar. SetLocationInit runs on the
 * lifecycle scope and fills the container on first creation, and again each time the switch
 * changes isUseCustomData. After recreation, the fragment manager restores what was shown instead.
 * openEditor puts an editable SetLocationFragment on top with a back-stack entry, so Back returns
 * to the fragment below. The activity also gives fragments a Geocoder and a way to hide the
 * toolbar.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.feature.dispatch.AdLoadListener
import app.gallery.ActivityInjectionBase
import app.map.listener.LocationListener
import app.map.location.SetLocationFragment
import app.ui.callbacks.SetLocationInit
import callbacks.SetLocationCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.launch
import java.util.Locale
import ui.enableEdgeToEdge

/**
 * Set location: the map of the current place, or (with custom data on) the saved places, whose
 * add button opens an editable map to save a new place by tapping, searching or typing its
 * coordinates. SetLocationInit picks the first fragment; the switch in the top bar turns custom
 * data on and off.
 */
class SetLocationActivity : ActivityInjectionBase(16), SetLocationCallback, LocationListener {

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = Binding(layoutInflater.inflate(R.layout.activity_set_location, null))
        setContentView(binding.root)
        // Routes the toolbar arrow through the dispatcher, so it closes an open editor first, just
        // as system Back does.
        binding.toolbar.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Adding a place is a rewarded action for users without premium; the listener opens the
        // editable map once the ad is over.
        binding.customFab.rootLayout.setOnClickListener {
            // Premium users open the editor at once.
            if (sharedPref.isBillingInfo) showEditFragment()
            else adManager.showReward(this, AdLoadListener(this, defaultMode))
        }
        // The custom-location mode: on, the stamp takes the place chosen from the saved ones; the
        // screen is laid out again for the new mode.
        binding.modeSwitch.isChecked = sharedPref.isUseCustomData
        binding.modeSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.isUseCustomData = isChecked
            // The preference is written before SetLocationInit starts, so it reads the new mode.
            lifecycleScope.launch(block = SetLocationInit(this))
        }
        // Skipped after recreation, because the fragment manager brings back the fragments that
        // were shown.
        if (savedInstanceState == null) lifecycleScope.launch(block = SetLocationInit(this))
    }

    /** Opens the editable map for a new place, starting at the current location. */
    fun showEditFragment() {
        openEditor(locationHelper.currentLocation, null)
    }

    /** Opens the editable map for a saved place, to change and save it over its own row. */
    fun callEdit(locationValue: LocationValue, localData: LocalData) {
        openEditor(locationValue, localData)
    }

    private fun openEditor(locationValue: LocationValue, localData: LocalData?) {
        val fragment = SetLocationFragment()
        fragment.arguments = Bundle().apply {
            putBoolean(SetLocationFragment.ARG_IS_EDITABLE, true)
            // True only when a saved row is passed, that is, when editing from callEdit. A new
            // place from showEditFragment passes false and a null LocalData.
            putBoolean(SetLocationFragment.ARG_IS_INSERT, localData != null)
            putParcelable(SetLocationFragment.ARG_LOCAL_DATA, localData)
            putParcelable(SetLocationFragment.ARG_LOCATION_VALUE, locationValue)
        }
        // replace takes out the fragment in the container, and addToBackStack lets Back undo that
        // and bring it back.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment, null)
            .addToBackStack(null)
            .commit()
    }

    fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns null when the platform has no geocoding backend, so callers must handle a missing
     * Geocoder. Otherwise each call gives a new Geocoder in the device's current locale.
     */
    override fun getGeocoderInstance(): Geocoder? =
        if (Geocoder.isPresent()) Geocoder(this, Locale.getDefault()) else null

    /**
     * The views of activity_set_location; modeSwitch turns custom data on and off, customFab is the
     * add-place button with its crown.
     */
    class Binding(val root: View) {
        /**
         * The cast requires the root of activity_set_location to be a ConstraintLayout.
         */
        val rootLayout: ConstraintLayout = root as ConstraintLayout
        val toolbar: CustomToolbar = root.findViewById(R.id.setLocationToolbar)
        val modeSwitch: MaterialSwitch = root.findViewById(R.id.setLocationModeSwitch)
        val fragmentContainer: FrameLayout = root.findViewById(R.id.setLocationContainer)
        val customFab = Fab(root.findViewById(R.id.setLocationFab))
    }

    class Fab(val rootLayout: ConstraintLayout) {
        val crown: AppCompatImageView = rootLayout.findViewById(R.id.setLocationCrown)
    }

    companion object {
        /** The ad listener kind that opens the editor after the reward (AdLoadListener). */
        const val defaultMode = 0
    }
}
