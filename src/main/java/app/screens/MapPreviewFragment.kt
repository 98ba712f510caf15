/*
 * Shows a Google map centred on a location passed in the arguments, with a slider that sets the
 * zoom and a markdown help text from the assets. onCreate reads the arguments and initializes the
 * Maps SDK once per process, and onViewCreated sets the slider to the stored zoom and requests the
 * map. Once onMapReady runs, the camera moves to the stored zoom after the map loads, and later
 * slider drags animate the zoom.
 */
package app.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import config.AdConfigUtil
import app.log.LogHolder
import app.location2.MapImageHelper
import io.noties.markwon.Markwon
import java.io.InputStreamReader
import viewbinding.MapZoomBinding

class MapPreviewFragment : HiltPrefsAndDataFragment(), OnMapReadyCallback {
    /**
     * Valid only between onCreateView and onDestroyView, where it is cleared.
     */
    var binding: MapZoomBinding? = null
    private var locationValue: LocationValue? = null
    /**
     * Must be assigned before onViewCreated reads it, because reading a lateinit earlier throws.
     */
    lateinit var sharedPref: SharedPref
    private var marker: Marker? = null
    private var googleMap: GoogleMap? = null
    private var address: String? = null

    lateinit var mapImageHelper: MapImageHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            address = bundle.getString("arg_string")
            // API 33 and up use the typed getParcelable, and older versions fall back to the
            // deprecated untyped call.
            locationValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("arg_location_value", LocationValue::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("arg_location_value")
            }
        }

        // Initialize the Maps SDK once
        val ctx = requireContext()
        // The flag is set only after a successful initialize, so a failure is logged and tried
        // again on the next onCreate.
        if (!AdConfigUtil.mapsInitialized) {
            try {
                MapsInitializer.initialize(ctx.applicationContext)
                AdConfigUtil.mapsInitialized = true
            } catch (e: Exception) {
                LogHolder.logger.errorWithArgs(e, "Maps init failed")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_item, container, false)
        binding = MapZoomBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // googleMap is dropped together with the view so that no map reference outlives it.
        binding = null
        googleMap = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is set in onCreateView, which runs before this.
        val ui = binding!!

        ui.sliderPrice.value = sharedPref.mapZoom
        // Bind SupportMapFragment->GoogleMap
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // Load markdown from assets
        val assetText = requireContext().assets.open("mapzoom.md").let { ins ->
            InputStreamReader(ins, Charsets.UTF_8).buffered().use { it.readText() }
        }

        // The asset text is read on the calling thread, and the reader is closed by use before the
        // text is rendered into tvDetail.
        Markwon.create(requireContext()).setMarkdown(ui.tvDetail, assetText)


        // Close button
        ui.buttonPlus.setOnClickListener { dismiss() }



    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Simplify the map UI
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isIndoorLevelPickerEnabled = false

        // Throws if the arguments carried no location, because locationValue then stays null.
        val pos = LatLng(locationValue!!.latitude, locationValue!!.longitude)


        // The first camera move waits until the map has finished loading.
        googleMap?.setOnMapLoadedCallback {
            moveCameraToPosition(pos)
        }


        // Zoom the map around the location while the user drags the slider
        binding!!.sliderPrice.addOnChangeListener { _, value, fromUser ->
            if (fromUser.not()) return@addOnChangeListener
            // Only drags by the user move the camera; the slider value is used as the zoom level
            // and is not written to sharedPref here.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, value))
        }
    }


    /**
     * Reads the stored zoom, animates around pos to it and writes the same value back, so a stored
     * zoom of 15 animates the camera to 15 and stores 15 again.
     */
    private fun moveCameraToPosition(pos: LatLng) {
        val zoom = sharedPref.mapZoom
        val camUpdate = CameraUpdateFactory.newLatLngZoom(pos, zoom)

      // animateCamera returns at once, so the target zoom is stored rather than the camera's
      // zoom when the call is made.
      googleMap?.animateCamera(camUpdate)

        // Store final zoom
        sharedPref.mapZoom = zoom
    }
}
