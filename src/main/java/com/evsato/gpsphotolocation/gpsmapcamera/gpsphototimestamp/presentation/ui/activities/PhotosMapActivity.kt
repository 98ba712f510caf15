/*
 * Draws the app's photos on a Google map once three things have happened: the map is ready, its
 * tiles are loaded, and the camera has reached the current place. onMapReady keeps the map and
 * sets a load callback that moves the camera, which leads to onCameraSettled. Each media list from
 * MediaRepository is filtered into mediaItems by ItemClickHandler kind 11, and once the camera has
 * settled it is drawn through showPhotoGroups. Grouping runs on the Default dispatcher, off the
 * main thread.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ItemClickHandler
import app.core2.RewardedInterShowCallback
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.GroupMediaByLocationCoroutine
import app.ui.support.CloseClickListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.enableEdgeToEdge

/**
 * The app's photos on a map: photos whose EXIF holds a place are grouped by place (about 11 m),
 * and each group is one marker showing its first photo and the count; a marker opens the group in
 * the viewer.
 */
class PhotosMapActivity : ActivityInjectionBase(13), OnMapReadyCallback {

    lateinit var binding: Binding
    lateinit var mediaRepository: MediaRepository
    var googleMap: GoogleMap? = null

    /** The photos that have coordinates (ItemClickHandler kind 11 keeps this list). */
    var mediaItems: List<MediaItemObj>? = null

    /** Set once the camera has reached the current place; markers are drawn from then on. */
    private var cameraSettled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = Binding(layoutInflater.inflate(R.layout.activity_photos_map, null))
        setContentView(binding.root)
        binding.toolbar.title.text = getString(R.string.photos_on_map)
        binding.toolbar.back.setOnClickListener(CloseClickListener(this, 8))
        (supportFragmentManager.findFragmentById(R.id.photosMap) as SupportMapFragment).getMapAsync(this)

        val keepLocated = ItemClickHandler(this, 11)
        mediaRepository.mediaItem.observe(this) { items ->
            keepLocated.invoke(items)
            // The media list may arrive before or after the camera settles. Both paths call
            // showPhotoGroups, so the markers appear whichever event comes last.
            if (cameraSettled) showPhotoGroups()
        }
        // Asks the repository to load. The results arrive through the observer above.
        mediaRepository.loadMediaItems()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Hides the map toolbar that Google Maps shows when a marker is tapped.
        map.uiSettings.isMapToolbarEnabled = false
        // Read when the map becomes ready, not when its tiles load, so the camera aims at the
        // place known at that moment.
        val here = locationHelper.currentLocation
        // Once the tiles are in, the map marks the current place and flies there; the photo
        // markers follow when the camera has arrived (MapCameraCallback).
        map.setOnMapLoadedCallback(RewardedInterShowCallback(20, this, LatLng(here.latitude, here.longitude)))
    }

    /** Called when the camera has reached the current place. */
    fun onCameraSettled() {
        cameraSettled = true
        showPhotoGroups()
    }

    /** Groups the located photos and puts one marker per group on the map. */
    fun showPhotoGroups() {
        // Does nothing until some photo has coordinates and the map is ready. A later media list,
        // or onCameraSettled, calls in again.
        if (mediaItems.isNullOrEmpty() || googleMap == null) return
        lifecycleScope.launch {
            withContext(Dispatchers.Default, GroupMediaByLocationCoroutine(this@PhotosMapActivity))
        }
    }

    /** The views of activity_photos_map. */
    class Binding(val root: View) {
        val toolbar: CustomToolbar = root.findViewById(R.id.photosMapToolbar)
    }

    companion object {
        const val defaultCode = 0
    }
}
