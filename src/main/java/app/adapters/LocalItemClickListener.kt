/*
 * Handles taps on LocalAdapter rows in two modes set by the constructor. Mode 0 makes the tapped
 * entry the selected one and redraws the old and new rows. Mode 1 sends the entry at dataIndex,
 * with its coordinates, to onLocationClick and closes the Balloon popup. position is the row on
 * screen, and dataIndex is the matching index in localDataList.
 */
package app.adapters

import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import app.log.LogHolder
import com.skydoves.balloon.Balloon as LocationPickerHost

class LocalItemClickListener : View.OnClickListener {
    val mode: Int
    val adapter: LocalAdapter
    val position: Int
    val dataIndex: Int
    val extra: Any

    constructor(adapter: LocalAdapter, position: Int, dataIndex: Int, pickerHost: LocationPickerHost) {
        mode = 1
        this.adapter = adapter
        this.position = position
        this.dataIndex = dataIndex
        extra = pickerHost
    }

    constructor(adapter: LocalAdapter, localData: LocalData, position: Int, dataIndex: Int) {
        mode = 0
        this.adapter = adapter
        extra = localData
        this.position = position
        this.dataIndex = dataIndex
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val localData = extra as LocalData
                adapter.onSelect.invoke(localData.id)

                // The rebinds compare each row's id with this pref, so it must hold the new id for
                // the old row to lose its mark and the new one to gain it.
                adapter.prefs.customNumberAddress = localData.id

                // selectedPosition still names the previous row here; binding the new row updates
                // it.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.notifyItemChanged(position)
                LogHolder.logger.tag(adapter.logTag)
                val selectedPosition = adapter.prefs.customNumberAddress.toInt()
                LogHolder.logger.log("onBindViewHolder: reversedPosition $dataIndex selectedPosition $selectedPosition")
            }

            else -> {
                adapter.notifyItemChanged(position)
                val latitude = adapter.localDataList!![dataIndex].mLatitude!!
                val longitude = adapter.localDataList!![dataIndex].mLongitude!!
                val value = LocationValue(latitude, longitude)
                adapter.onLocationClick.invoke(Pair(value, adapter.localDataList!![dataIndex]))
                (extra as LocationPickerHost).dismiss()
            }
        }
    }
}
