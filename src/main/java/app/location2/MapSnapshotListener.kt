/*
 * Captures the rendered map as a bitmap. onMapLoaded lays the off-screen MapView out at 300x300
 * and requests a snapshot. onSnapshotReady then publishes the bitmap through bitmapLiveData and
 * sets FragmentUtils.enabled.
 */
package app.location2

import android.graphics.Bitmap
import android.view.View
import app.log.LogHolder
import app.util4.FragmentUtils
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapSnapshotListener(val mapImageHelper: MapImageHelper) : GoogleMap.OnMapLoadedCallback,
    GoogleMap.SnapshotReadyCallback {
    override fun onMapLoaded() {
        LogHolder.setTag("MapImageHelper").debugMessage("takeSnapshot: ")

        // The drawing cache stays enabled until a non-null snapshot arrives and switches it off
        // again.
        mapImageHelper.mapView!!.isDrawingCacheEnabled = true
        mapImageHelper.mapView!!.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        )
        mapImageHelper.mapView!!.layout(0, 0, 300, 300)
        mapImageHelper.mapView!!.buildDrawingCache(true)

        // The snapshot is requested on the main dispatcher, and a fresh listener instance receives
        // the result.
        CoroutineScope(Dispatchers.Main).launch {
            mapImageHelper.googleMap!!.snapshot(MapSnapshotListener(mapImageHelper))
        }
    }

    override fun onSnapshotReady(bitmap: Bitmap?) {
        LogHolder.setTag("MapImageHelper")
        LogHolder.debugMessage( "mapReady: bitmap")

        // A null bitmap is only logged; the LiveData and FragmentUtils.enabled are left unchanged.
        bitmap?.let {
            mapImageHelper.bitmapLiveData.value = it
            mapImageHelper.mapView!!.isDrawingCacheEnabled = false
            FragmentUtils.enabled = true
        } ?: run {
            LogHolder.setTag("MapImageHelper")
            LogHolder.debugMessage( "mapReady: bitmap is null")
        }
    }

}
