/*
 * Runs a loop in viewModelScope that formats the current or custom time and date from the saved
 * preferences about once per second. Each pass publishes the pair through updateState and stores a
 * combined key in ImageFileUtils. A failing pass is logged and retried a second later instead of
 * ending the loop.
 */
package app.timestamp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import app.log.LogHolder
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import imaging.ImageFileUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.cache.BitmapCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Publishes the current time and date strings once a second until the ViewModel is cleared.
 */
class TimestampViewModel @Inject constructor() : ViewModel() {
   private var updateJob: Job? = null
   /**
    * Read on every pass; if it is still unassigned, that pass throws, is caught below and is
    * retried after a second.
    */
   lateinit var sharedPref: SharedPref

   val updateState = MutableLiveData<Pair<String, String>>()

   init {
      updateJob?.cancel()
      updateJob = viewModelScope.launch {
         while (isActive) {
            try {

               // The saved preference indexes into the cached pattern list, and the format is
               // rebuilt each pass, so a changed preference shows within a second.
               val timeFormat: SimpleDateFormat = SimpleDateFormat(
                  BitmapCache.timeFormats.value[sharedPref.timeFormat], Locale.getDefault()
               )

               val currentTimeString = timeFormat.format(
                  if (sharedPref.isUseCustomTime) {
                     sharedPref.customTime
                  } else {
                     Date()
                  }
               )

               val dateFormat: SimpleDateFormat = SimpleDateFormat(
                  BitmapCache.dateFormats.value[sharedPref.dateFormat], Locale.getDefault()
               )

               val currentDateString = dateFormat.format(
                  if (sharedPref.isUseCustomDate) {
                     sharedPref.customDate
                  } else {
                     Date()
                  }
               )

               updateState.value = Pair(currentTimeString, currentDateString)
               // Date comes first, then an underscore, then the time: date "D" and time "T" give
               // "D_T".
               ImageFileUtils.dateTimeKey = (currentDateString + "_" + currentTimeString)
               delay(1000)

            } catch (x: Exception) {
               LogHolder.logger.errorMessage("Error updating time  $x")
               // Waiting here as well keeps a pass that keeps failing from looping without pause.
               delay(1000)

            }
         }
      }
   }

   override fun onCleared() {
      // Stops the loop when the view model is discarded.
      updateJob?.cancel()
   }

}
