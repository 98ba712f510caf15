/*
 * Turns a location into a static map image. On the first call, initMap builds one lite-mode
 * MapView off screen; later calls reuse it. getMapAsync hands the GoogleMap to MapReadyListener,
 * which stores it and calls updateMap. updateMap draws one marker, moves the camera, forces a
 * 300x300 layout because the view is never attached, and registers MapSnapshotListener, whose
 * snapshot lands in bitmapLiveData. updateMap does nothing until googleMap has been set.
 * checkMarkerOptions picks the marker icon from prefs and falls back to the red default marker on
 * any exception.
 */
package app.location2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import config.AdConfigUtil
import app.callbacks2.BitmapEncoder
import app.log.LogHolder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity

class MapImageHelper(val context: Context, val prefs: SharedPref) {

    /**
     * A non-null mapView means initMap has already built the view. googleMap is filled in later
     * and asynchronously by MapReadyListener.
     */
    var mapView: MapView? = null
    var googleMap: GoogleMap? = null
    /**
     * Receives both the map snapshot and the stored custom map image pushed by LocationHelper.
     */
    val bitmapLiveData = MutableLiveData<Bitmap>()

    fun checkMarkerOptions(): BitmapDescriptor {
        try {
            val markerIcon = prefs.markerIcon

            // -1542 selects the saved marker bitmap, falling back to the default marker
            if (markerIcon == -1542) {
                LogHolder.setTag("MapImageHelper").debugMessage( "checkMarkerOptions: default marker")
                // The marker is decoded from the string kept in prefs. A missing pref or a failed
                // decode leaves null, which falls through to the red default.
                val markerBitmap = prefs.markerBitmap?.let { BitmapEncoder.decode(it) }

                val bitmapDescriptor = markerBitmap?.let {
                    BitmapDescriptorFactory.fromBitmap(it)
                }
                return bitmapDescriptor
                    ?: BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
            }

            // markerIcon is used as an index into MarkerActivity.markerIcons. An out-of-range
            // value throws and is caught below. A drawable that is not a VectorDrawable becomes
            // null.
            val vectorDrawable: VectorDrawable? =
                context.resources.getDrawable(
                    MarkerActivity.markerIcons[prefs.markerIcon], null
                ) as? VectorDrawable

            // When there is no vector drawable, a 50x50 bitmap is created and nothing is drawn on
            // it, so the marker is fully transparent.
            val bitmap = Bitmap.createBitmap(
                vectorDrawable?.intrinsicWidth ?: 50, vectorDrawable?.intrinsicHeight ?: 50,
                Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(bitmap)
            // Without bounds, the drawable would draw at zero size onto the canvas.
            vectorDrawable?.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable?.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)

        } catch (IgnoredException: Exception) {
            LogHolder.setTag("MapImageHelper").debugMessage( "checkMarkerOptions: ${IgnoredException.message}")
            return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        }
    }

    fun initMap(locationValue: LocationValue) {
        val location = LatLng(locationValue.latitude, locationValue.longitude)

        LogHolder.setTag("MapImageHelper").debugMessage(
            "latitude: ${locationValue.latitude}"
        )
        // Only the first call creates the view. Later calls go to updateMap, which is a no-op
        // until the map is ready.
        if (mapView == null) {
            LogHolder.setTag("MapImageHelper").debugMessage(
                "map == null"
            )

            // AdConfigUtil.mapsInitialized is process-wide, so a successful initialize runs once.
            // A failure is only logged and is retried on the next view creation.
            if (!AdConfigUtil.mapsInitialized) {
                try {
                    MapsInitializer.initialize(context.applicationContext)
                    AdConfigUtil.mapsInitialized = true
                } catch (e: Exception) {
                    LogHolder.errorWithArgs(e, "Maps init failed")
                }
            }

            // Lite mode renders a static map image, which suits the snapshot taken later. The
            // compass and map toolbar are turned off.
            val options = GoogleMapOptions().compassEnabled(false).mapToolbarEnabled(false)
                .mapType(prefs.mapTypes).liteMode(true)

            val mapView = MapView(context, options).apply {
                // A MapView needs its lifecycle forwarded; null is passed because there is no
                // saved state to restore.
                onCreate(null)
            }
            this.mapView = mapView
            // The location is captured in the listener because the map is delivered
            // asynchronously.
            mapView.getMapAsync(MapReadyListener(this, location))
        } else {
            LogHolder.setTag("MapImageHelper").debugMessage( "map is only updating")
            updateMap(location)
        }
    }

    fun updateMap(location: LatLng) {
        LogHolder.setTag("MapImageHelper")
            .debugMessage( "googleMap: ${location.latitude} ${location.longitude}")

        googleMap?.apply {
            // clear() removes the previous marker, so each update leaves exactly one marker on the
            // map.
            clear()
            mapType = prefs.mapTypes

            val markerIcon = checkMarkerOptions()

            addMarker(
                MarkerOptions().position(location).icon(markerIcon)
                    .title("${location.latitude} , ${location.longitude}")
            )
            // The camera animates over 1000 ms to the zoom level stored in prefs.
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(location, prefs.mapZoom),
                1000,
                null
            )
            // The detached view gets no size from a parent, so it is measured at exactly 300 by
            // 300 pixels before layout.
            mapView!!.measure(
                View.MeasureSpec.makeMeasureSpec(
                    300, View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
            )

            mapView!!.layout(0, 0, 300, 300)
            // Each update registers a new load callback, and the snapshot is taken only after the
            // map has finished loading.
            setOnMapLoadedCallback(MapSnapshotListener(this@MapImageHelper))
        }
    }
}
