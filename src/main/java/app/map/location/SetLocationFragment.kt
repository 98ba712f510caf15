/*
 * Shows a Google Map with a single marker beside a panel of coordinate and address fields, lets
 * the user choose a point, and saves that point with a map snapshot as LocalData. onCreate reads
 * the mode flags and the start location from the arguments, onViewCreated requests the map and
 * sets up the fields, and onMapReady waits for the map to load before it places the first marker
 * and wires the buttons. Every new point goes through placeMarker, which redraws the marker,
 * animates the camera and then takes a snapshot, and through applyLocation, which fills the
 * coordinate fields and then fills the address fields from a background geocoder lookup. onClick
 * handles every button, and saving either updates the LocalData that was passed in (insert mode)
 * or inserts a new record.
 */
package app.map.location

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.location.Address
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.FormattedCoordinates
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import app.screens.OptionsFragment
import app.screens.RewardInfoFragment
import app.util.gone
import app.util.visible
import app.util.setViewHeight
import callbacks.SetLocationCallback
import converters.LocationFormatter
import android.content.Intent
import app.log.LogHolder
import ui.SnackbarHelper
import viewbinding.FragmentSetLocationBinding
import app.timestamp.LocationViewModel
import app.timestamp.insertLocalDataTask
import androidx.lifecycle.viewModelScope
import app.screens.OnValueListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment registers itself as the map-ready callback, the map click listener and the click
 * listener for every button, so all user input arrives through onMapClick and onClick.
 */
class SetLocationFragment : BaseLocationFragment(), OnMapReadyCallback, GoogleMap.OnMapClickListener,
    View.OnClickListener {

    val logTag = "AutomaticLatLongTAG"
    private val mapCheckTag = "MapInstanceCheck"

    /**
     * Obtained with viewModels(), so the ViewModel is scoped to this fragment.
     */
    val viewModel: LocationViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Most methods read it with !!, so they must
     * run only while the view exists.
     */
    var binding: FragmentSetLocationBinding? = null
    /**
     * Assigned in onMapReady and cleared in onDestroyView, so every map action behind googleMap?.
     * does nothing before the map is ready or after the view is gone.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Non-null only while a map request is outstanding or done for the current view. It is cleared
     * with the view, so a recreated view requests the map again.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * The record being edited in insert mode. The insert-mode code dereferences it and its
     * coordinates with !!, so insert mode requires it to be present with both coordinates set.
     */
    var localData: LocalData? = null
    /**
     * Read from the arguments. It decides whether the fields can be edited and whether map clicks
     * and the lock toggle are wired.
     */
    var isEditable: Boolean = false
    /**
     * Chooses the save path: true updates the passed-in localData, and false inserts a new record.
     */
    private var isInsert: Boolean = false
    /**
     * Starts false and is flipped by tapping modeTitle. While true, the coordinate fields are
     * disabled and the search button geocodes the typed address. While false, the search button
     * applies the typed coordinates.
     */
    private var isLocked: Boolean = false
    /**
     * The point the marker was last placed on. The search button compares a typed point against it
     * to skip re-placing the same spot.
     */
    private var selectedLatLng: LatLng? = null
    private var marker: Marker? = null
    /**
     * Assigned in onCreate only when arguments exist. onMapReady reads it, so the fragment must be
     * given arguments. The save path stores these coordinates, not the text of the fields.
     */
    private lateinit var locationValue: LocationValue
    /**
     * Saving builds a record only while this is non-null; otherwise the save reports that the data
     * was not saved.
     */
    var mapImage: Bitmap? = null
    /**
     * The start value of -1 lies outside the 14–19 range that save accepts, so no zoom is stored
     * until the camera has reported a real zoom.
     */
    var savedZoom = -1f

    var callback: SetLocationCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that does not implement SetLocationCallback leaves this null, and the
        // calls made through it are skipped.
        callback = context as? SetLocationCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments none of the fields below are set and locationValue stays
        // uninitialised.
        arguments?.let { args ->
            isEditable = args.getBoolean(ARG_IS_EDITABLE, false)
            isInsert = args.getBoolean(ARG_IS_INSERT, false)
            // API 33 and later use the typed getParcelable overload; older releases fall back to
            // the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                localData = args.getParcelable(ARG_LOCAL_DATA, LocalData::class.java)
                // When no start location is passed, the stored location from locationHelper is
                // used instead.
                locationValue = args.getParcelable(ARG_LOCATION_VALUE, LocationValue::class.java)
                    ?: locationHelper.savedLocation
            } else {
                @Suppress("DEPRECATION")
                localData = args.getParcelable(ARG_LOCAL_DATA)
                @Suppress("DEPRECATION")
                locationValue = args.getParcelable(ARG_LOCATION_VALUE)
                    ?: locationHelper.savedLocation
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_set_location, container, false)
        binding = FragmentSetLocationBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is requested once per view. getMapAsync later calls onMapReady on this fragment.
        if (mapFragment == null) {
            mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
            LogHolder.setTag(mapCheckTag).log("onViewCreated: mapFragment ")
        }

        binding!!.apply {
            // All eight coordinate and address fields follow isEditable. The title field is not in
            // the list, so it can be edited in every mode.
            listOf(
                latitudeInput.editText, longitudeInput.editText, addressInput.editText,
                localityInput.editText, subAdminInput.editText, adminAreaInput.editText,
                postalCodeInput.editText, countryInput.editText
            ).forEach { input ->
                input.isEnabled = isEditable
                input.isFocusable = isEditable
                input.isFocusableInTouchMode = isEditable
                input.isClickable = isEditable
            }

            // Prefills the title from localData, or leaves it empty when there is none.
            titleInput.editText.setText(localData?.mTitle ?: "")

            if (isEditable) {
                hintLabel.visible()
                actionRow.visible()
                bottomSpace.visible()

                if (isInsert) {
                    saveButton.text = getString(R.string.save_coordiantes)
                    if (!sharedPref.isBillingInfo) {
                        // Shows the ad icon at the end of the save button
                        val compoundDrawables = saveButton.compoundDrawables
                        saveButton.setCompoundDrawablesWithIntrinsicBounds(
                            compoundDrawables[0],
                            compoundDrawables[1],
                            saveButton.context.getDrawable(R.drawable.ic_ad_icon),
                            compoundDrawables[3]
                        )
                    }

                    // Insert mode shows the stored coordinates at once, formatted to four
                    // decimals, before the map has even loaded.
                    val coords = localData!!.run {
                        formatCoordinates(mLatitude!!, mLongitude!!)
                    }
                    latitudeInput.editText.setText(coords.latitude)
                    longitudeInput.editText.setText(coords.longitude)
                    titleInput.editText.setText(localData!!.mTitle)
                }

                // Number input with a sign and a decimal point, so values such as -33.8688 can be
                // typed.
                listOf(latitudeInput.editText, longitudeInput.editText).forEach { et ->
                    et.setInputType(
                        InputType.TYPE_CLASS_NUMBER or
                                InputType.TYPE_NUMBER_FLAG_SIGNED or
                                InputType.TYPE_NUMBER_FLAG_DECIMAL
                    )
                }

                // Both coordinate fields get a watcher, so editing either one re-checks the pair.
                longitudeInput.editText.addTextChangedListener(
                    CoordinateTextWatcher(lngOnly = true)
                )
                latitudeInput.editText.addTextChangedListener(
                    CoordinateTextWatcher(lngOnly = false)
                )
            }
            // Applies the lock state at start. isLocked is false at first, so the coordinate
            // fields start enabled and the search row starts hidden.
            updateEditState()
        }
    }

    /**
     * Does nothing in read-only mode. Otherwise it swaps the title and search texts, shows or
     * hides the address search row, and enables the coordinate fields only while unlocked, so
     * exactly one input route is active at a time.
     */
    private fun updateEditState() {
        if (!isEditable) return
        binding!!.apply {
            if (isLocked) {
                modeTitle.text = getString(R.string.enable_to_edit_location_data)
                searchButton.text = getString(R.string.search_location)
                searchRow.visible()
            } else {
                modeTitle.text = getString(R.string.long_long_would_be_saved_here)
                searchButton.text = getString(R.string.enter_latitude_and_longitude)
                searchRow.gone()
            }
            listOf(latitudeInput.editText, longitudeInput.editText).forEach { lngLat ->
                lngLat.isEnabled = !isLocked
                lngLat.isFocusable = !isLocked
                lngLat.isFocusableInTouchMode = !isLocked
                lngLat.isClickable = !isLocked
            }
        }
    }

    /**
     * After this, binding and googleMap are null. The geocoder callback checks binding for that
     * reason, and map actions behind googleMap?. become no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        mapFragment = null
        binding = null
        callback = null
    }

    // ── Map ───────────────────────────────────────────────────────────────────

    override fun onMapReady(googleMap: GoogleMap) {
        // Toolbar, compass and indoor picker are switched off, leaving only the controls this
        // screen adds.
        this.googleMap = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false

        // The start point comes from the arguments or, failing that, from the saved location.
        val map = locationValue.run { LatLng(latitude, longitude) }
        // The first marker and every button listener are set only after the map has loaded, so
        // taps on the buttons before then do nothing.
        this.googleMap?.setOnMapLoadedCallback {
            placeMarker(map)
            // In insert mode the address comes from the fragment's local data. Otherwise the
            // start coordinates are applied as the location.
            if (isInsert) {
                fillAddress(app.location.LocationFormatter.toAddress(localData))
            } else {
                applyLocation(LocationValue(map.latitude, map.longitude))
            }
            // Map clicks and the lock toggle are wired only when the location is editable. The
            // remaining controls are always wired.
            if (isEditable) {
                this.googleMap?.setOnMapClickListener(this)
                binding!!.modeTitle.setOnClickListener(this)
            }
            // The save, location, map type, expand, search and clear buttons are wired in
            // read-only mode as well.
            binding!!.saveButton.setOnClickListener(this)
            binding!!.currentLocationButton.setOnClickListener(this)
            binding!!.presetLocationButton.setOnClickListener(this)
            binding!!.mapTypeButton.setOnClickListener(this)
            binding!!.expandToggle.setOnClickListener(this)
            binding!!.searchButton.setOnClickListener(this)
            binding!!.clearButton.setOnClickListener(this)
        }

        // Both listeners keep savedZoom equal to the current camera zoom, so the zoom the user
        // leaves the map at can be stored on save.
        this.googleMap?.setOnCameraIdleListener {
            savedZoom = googleMap.cameraPosition.zoom
        }
        this.googleMap?.setOnCameraMoveListener {
            savedZoom = googleMap.cameraPosition.zoom
        }
    }

    /**
     * Also serves as the shared "move to this point" path for address search and typed
     * coordinates.
     */
    override fun onMapClick(latLng: LatLng) {
        placeMarker(latLng)
        applyLocation(LocationValue(latLng.latitude, latLng.longitude))
    }

    /**
     * Each call disables save until a new snapshot exists, so a save cannot use an image of the
     * previous point.
     */
    private fun placeMarker(lng: LatLng) {
        googleMap?.run {
            binding!!.saveButton.isEnabled = false
            // clear() removes every marker on the map, so only the marker added below remains
            // after each placement.
            clear()
            marker?.remove()
            // The map type is reset to the stored preference at each placement.
            mapType = sharedPref.mapTypes
            selectedLatLng = lng

            // The vector marker is rasterised to a bitmap because the marker icon takes a bitmap
            // descriptor. If the drawable is not a VectorDrawable, a blank 50×50 bitmap is used.
            val vd = ResourcesCompat.getDrawable(
                resources, R.drawable.ic_map_marker_icon, null
            ) as? VectorDrawable
            val bm = Bitmap.createBitmap(
                vd?.intrinsicWidth ?: 50,
                vd?.intrinsicHeight ?: 50,
                Bitmap.Config.ARGB_8888
            )
            Canvas(bm).also { canvas ->
                vd?.setBounds(0, 0, canvas.width, canvas.height)
                vd?.draw(canvas)
            }

            val marker = MarkerOptions()
                .position(lng)
                .icon(BitmapDescriptorFactory.fromBitmap(bm))
            // The marker title is the pair formatted to four decimals, for example
            // "12.3457,45.6789".
            val coords = formatCoordinates(lng.latitude, lng.longitude)
            this@SetLocationFragment.marker =
                addMarker(marker.title("${coords.latitude},${coords.longitude}"))

            // The camera moves over 1500 ms to the stored zoom. If the animation is cancelled, for
            // example by a newer placement, onCancel does nothing and no snapshot is taken for
            // that placement.
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(lng, sharedPref.mapZoom),
                1500,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        // The snapshot is taken only after the camera finishes moving, so the
                        // saved image shows the marker centred at the configured zoom. The save
                        // button is re-enabled only once a bitmap exists; the read-only map also
                        // keeps its zoom and hands its image to the stamp (mode 1).
                        snapshot(SnapshotReadyListener(this@SetLocationFragment, if (isEditable) 0 else 1))
                    }
                    override fun onCancel() {}
                }
            )
        }
    }

    // ── Location data ─────────────────────────────────────────────────────────

    private fun applyLocation(location: LocationValue) {
        // This is the value the save button stores, so every path that moves the marker also calls
        // this or sets locationValue directly.
        locationValue = location
        val coords = formatCoordinates(location.latitude, location.longitude)
        binding!!.apply {
            latitudeInput.editText.setText(coords.latitude)
            longitudeInput.editText.setText(coords.longitude)
        }
        // Looks the address up off the main thread, then fills the fields on it
        lifecycleScope.launch(Dispatchers.IO) {
            val address = getAddressFromLocation(location)
            // fillAddress reads binding with !!, so the fields are filled only while the view
            // still exists when the lookup returns.
            withContext(Dispatchers.Main) { if (binding != null) fillAddress(address) }
        }
    }

    /**
     * A null address leaves every field as it was. Each field is shown only when its value is
     * non-empty, so a lookup without a postal code hides the postal code field.
     */
    private fun fillAddress(address: Address?) {
        if (address == null) return
        LogHolder.setTag(logTag).log("address fat: $address")
        // Index 0 is the first formatted address line and is used as the street.
        val streetName = address.getAddressLine(0)
        binding!!.apply {
            // An empty line is written as null, which clears the field.
            addressInput.editText.setText(streetName?.takeIf { it.isNotEmpty() })
            if (!streetName.isNullOrEmpty()) addressInput.visible() else addressInput.gone()

            localityInput.editText.setText(address.locality)
            if (!address.locality.isNullOrEmpty()) localityInput.visible() else localityInput.gone()

            adminAreaInput.editText.setText(address.adminArea)
            if (!address.adminArea.isNullOrEmpty()) adminAreaInput.visible() else adminAreaInput.gone()

            subAdminInput.editText.setText(address.subAdminArea)
            if (!address.subAdminArea.isNullOrEmpty()) subAdminInput.visible() else subAdminInput.gone()

            postalCodeInput.editText.setText(address.postalCode)
            if (!address.postalCode.isNullOrEmpty()) postalCodeInput.visible() else postalCodeInput.gone()

            countryInput.editText.setText(address.countryName)
            if (!address.countryName.isNullOrEmpty()) countryInput.visible() else countryInput.gone()
        }
    }

    /**
     * The result of resolveAddress is placed in a deferred that is already complete, so await
     * returns it at once. The lookup runs on the caller's dispatcher, which is IO when
     * applyLocation calls it.
     */
    private suspend fun getAddressFromLocation(location: LocationValue): Address? {
        val listener = CompletableDeferred<Address?>()
        listener.complete(locationHelper.addressHelper.resolveAddress(location, false))
        return listener.await()
    }

    // ── Button clicks ─────────────────────────────────────────────────────────

    @SuppressLint("MissingPermission")
    override fun onClick(v: View?) {
        // Each button is identified by comparing v with the bound views, so any view without a
        // branch here is ignored.
        binding!!.apply {
            if (v == saveButton) {
                if (titleInput.editText.text == null) {
                    SnackbarHelper.showFragmentMessage(this@SetLocationFragment, getString(R.string.you_must_enter_title))
                    return
                }

                // A record is built only when a snapshot exists. Its coordinates come from
                // locationValue, so typed coordinates count only after the search button has
                // applied them.
                if (mapImage != null && titleInput.editText.text != null) {
                    val data = LocalData(
                        titleInput.editText.text.toString(),
                        mapImage,
                        locationValue.latitude,
                        locationValue.longitude,
                        addressInput.editText.text.toString(),
                        localityInput.editText.text.toString(),
                        subAdminInput.editText.text.toString(),
                        adminAreaInput.editText.text.toString(),
                        postalCodeInput.editText.text.toString(),
                        countryInput.editText.text.toString()
                    )
                    LogHolder.setTag(logTag).log("onViewCreated: local data saved")

                    // Insert mode copies every value into the existing localData object, so the
                    // record keeps its identity and is updated rather than duplicated.
                    if (isInsert) {
                        localData!!.mTitle = data.mTitle
                        localData!!.mMapImage = data.mMapImage
                        localData!!.mLatitude = data.mLatitude
                        localData!!.mLongitude = data.mLongitude
                        localData!!.mStreet = data.mStreet
                        localData!!.mLocality = data.mLocality
                        localData!!.mSubAdminArea = data.mSubAdminArea
                        localData!!.mAdminArea = data.mAdminArea
                        localData!!.mPostalCode = data.mPostalCode
                        localData!!.mCountryName = data.mCountryName

                        // With billing info the update happens at once and the method returns,
                        // which skips the zoom storage and the keyboard handling below.
                        if (sharedPref.isBillingInfo) {
                            viewModel.updateLocalData(localData!!)
                            SnackbarHelper.showFragmentMessage(this@SetLocationFragment, getString(R.string.saved_successfully))
                            return
                        }
                        val message = root.context.resources.getString(
                            R.string.watch_ad_to_insert_manual_coordinates
                        )
                        // Without billing info, a reward sheet is shown and the update runs only
                        // when the user confirms. Cancelling leaves the stored record unchanged,
                        // although localData has already been modified in memory.
                        val sheet = RewardInfoFragment()
                        sheet.onConfirmClick = {
                            viewModel.updateLocalData(localData!!)
                            SnackbarHelper.showFragmentMessage(this@SetLocationFragment, getString(R.string.saved_successfully))
                        }
                        sheet.onCancelClick = {}
                        sheet.onCoinsClick = MenuActionCallback(this@SetLocationFragment, 0)
                        sheet.arguments = Bundle().apply {
                            putString("arg_short_des", message)
                        }
                        sheet.show(childFragmentManager, null)

                        // The zoom is stored only within 14–19: 16.5 is saved, while the start
                        // value of -1 or a zoom of 12 is not.
                        if (savedZoom in 14f..19f) {
                            sharedPref.mapZoom = savedZoom
                            LogHolder.setTag(logTag)
                                .log("onclick: ${sharedPref.mapZoom}")
                        }
                    } else {
                        SnackbarHelper.showFragmentMessage(this@SetLocationFragment, getString(R.string.added_successfully))
                        // Launched in viewModelScope, so the insert is tied to the ViewModel's
                        // scope rather than to the fragment's view.
                        viewModel.viewModelScope.launch { insertLocalDataTask(viewModel, data) }
                        adManager.showAdmobInterstitial(requireActivity(), null)
                    }
                } else {
                    SnackbarHelper.showFragmentMessage(this@SetLocationFragment, 
                        resources.getString(R.string.something_went_wrong_and_data_is_not_saved)
                    )
                }
                // The keyboard is hidden and the title cleared after each save attempt, including
                // the not-saved message. The empty-title return above skips this step.
                val inputMethodManager = saveButton.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(saveButton.applicationWindowToken, 0)
                titleInput.editText.setText(null)
            } else if (v == currentLocationButton) {
                // Does nothing until the map is ready. isMyLocationEnabled requires a location
                // permission, which the SuppressLint on onClick assumes has been granted.
                googleMap?.run {
                    lifecycleScope.launch(Dispatchers.Main) {
                        isMyLocationEnabled = true
                        // Falls back to the saved location when no current fix is known. After the
                        // camera arrives, placeMarker animates to the same point again before it
                        // takes the snapshot.
                        locationHelper.currentLocation.let { currentLocation ->
                            val target = currentLocation?.run {
                                LatLng(latitude, longitude)
                            } ?: locationHelper.savedLocation.run {
                                LatLng(latitude, longitude)
                            }
                            animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    target, sharedPref.mapZoom
                                ),
                                1500,
                                object : GoogleMap.CancelableCallback {
                                    override fun onFinish() {
                                        placeMarker(target)
                                        applyLocation(
                                            LocationValue(target.latitude, target.longitude)
                                        )
                                    }
                                    override fun onCancel() {}
                                }
                            )
                        }
                    }
                }
            } else if (v == presetLocationButton) {
                // Moves the marker to the stored preset location.
                locationHelper.savedLocation.run {
                    LatLng(latitude, longitude).let { latLng ->
                        placeMarker(latLng)
                        // In insert mode the address fields are filled from the stored localData
                        // instead of a geocoder lookup. locationValue still moves to the preset spot.
                        if (isInsert) {
                            locationValue = LocationValue(latLng.latitude, latLng.longitude)
                            fillAddress(app.location.LocationFormatter.toAddress(localData))
                        } else {
                            applyLocation(LocationValue(latLng.latitude, latLng.longitude))
                        }
                    }
                }
            } else if (v == mapTypeButton) {
                val title = getString(R.string.map_type)
                // The options are copied into a HashMap so they can travel in the bundle as a
                // Serializable.
                val options = HashMap(bitmapCache!!.mapTypeOptions.value)
                val selectedKey = sharedPref.mapTypes
                OptionsFragment().apply {
                    // The choice changes only the live map; placeMarker reapplies
                    // sharedPref.mapTypes at the next placement.
                    onOptionSelected = OnValueListener { key -> googleMap?.mapType = key }
                    arguments = Bundle().apply {
                        putString("arg_title", title)
                        putSerializable("arg_options", options)
                        putInt("arg_selected_option_key", selectedKey)
                    }
                }.let { sheet -> sheet.show(childFragmentManager, null) }
            } else if (v == expandToggle) {
                // Opening the panel sets its height to a third of the root, so a 1800 px root
                // gives 600 px. Closing it restores MATCH_PARENT. Both branches assume the host
                // callback is a SetLocationActivity.
                if (sheetScroll.visibility == View.GONE) {
                    callback?.let { (it as SetLocationActivity).setToolbarVisible(true) }
                    sheetScroll.visible()
                    expandToggle.setImageResource(R.drawable.filled_arrow_up_icon)
                    setViewHeight(expandablePanel, root.height / 3)
                } else {
                    callback?.let { (it as SetLocationActivity).setToolbarVisible(false) }
                    sheetScroll.gone()
                    setViewHeight(expandablePanel, ViewGroup.LayoutParams.MATCH_PARENT)
                    expandToggle.setImageResource(R.drawable.filled_arrow_down_icon)
                }
            } else if (v == searchButton) {
                if (isLocked) {
                    val address = searchInput.text.toString()
                    if (address.isNotEmpty()) {
                        // Uses the view lifecycle scope, so the lookup is cancelled when the view
                        // is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val latLng = getLatLngFromAddress(address)
                            if (latLng != null) {
                                onMapClick(latLng)
                            } else {
                                SnackbarHelper.showMessageWithMargin(searchButton, 
                                    resources.getString(R.string.location_not_found)
                                )
                            }
                        }
                    } else {
                        SnackbarHelper.showMessageWithMargin(searchButton, 
                            resources.getString(R.string.please_enter_location_to_search)
                        )
                    }
                } else {
                    // Unlocked mode applies typed coordinates. A latitude outside ±90, a longitude
                    // outside ±180, or text that is not a number gives null, and nothing happens;
                    // for example, a latitude of 91 is ignored without a message.
                    val lat = latitudeInput.editText.text.toString()
                    val lng = longitudeInput.editText.text.toString()
                    if (lat.isNotEmpty() && lng.isNotEmpty()) {
                        val latLng = try {
                            lat.toDouble().takeIf { it in -90.0..90.0 }?.let { latVal ->
                                lng.toDouble().takeIf { it in -180.0..180.0 }
                                    ?.let { lngVal -> LatLng(latVal, lngVal) }
                            }
                        } catch (_: NumberFormatException) {
                            null
                        }
                        // Nothing happens when the point equals the one the marker is on; any other
                        // typed point moves the map and becomes the location that is saved.
                        if (latLng != null && selectedLatLng != latLng) {
                            onMapClick(latLng)
                        }
                    } else {
                        SnackbarHelper.showMessageWithMargin(searchButton, 
                            resources.getString(R.string.please_enter_value_of_latitude_longitude)
                        )
                    }
                }
            } else if (v == clearButton) {
                searchInput.setText(null)
            } else if (v == modeTitle) {
                // Flips between address search and coordinate entry and refreshes the fields to
                // match.
                isLocked = !isLocked
                updateEditState()
            }
        }
    }

    /**
     * Uses the geocoder supplied by the host callback, or null when there is no callback.
     */
    private suspend fun getLatLngFromAddress(address: String): LatLng? =
        LocationFormatter.parseAddress(address, callback?.getGeocoderInstance())

    /**
     * Hides the address field while the two coordinate fields are non-empty and one of them does
     * not parse as a number. The typed point is applied by the search button, not here.
     */
    private inner class CoordinateTextWatcher(private val lngOnly: Boolean) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        // Checks the pair only when both fields are non-empty. This only hides the address field;
        // fillAddress shows it again on the next lookup that returns a street.
        override fun afterTextChanged(s: Editable?) {
            binding?.apply {
                val lat = latitudeInput.editText.text.toString()
                val lng = longitudeInput.editText.text.toString()
                if (lat.isNotEmpty() && lng.isNotEmpty()) {
                    try {
                        lat.toDouble()
                        lng.toDouble()
                    } catch (e: NumberFormatException) {
                        // When a field does not parse as a number, the address field is hidden.
                        binding?.addressInput?.gone()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys that the caller must use when building this fragment's arguments. onCreate
         * reads all four.
         */
        const val ARG_IS_EDITABLE = "arg_is_editable"
        const val ARG_IS_INSERT = "arg_is_insert"
        const val ARG_LOCAL_DATA = "arg_local_data"
        const val ARG_LOCATION_VALUE = "arg_location_value"

        /**
         * Both values are rounded to four decimals with a decimal point in every locale, so
         * 12.345678 becomes "12.3457".
         */
        fun formatCoordinates(latitude: Double, longitude: Double): FormattedCoordinates =
            FormattedCoordinates(
                "%.4f".format(Locale.US, latitude),
                "%.4f".format(Locale.US, longitude)
            )
    }
}
