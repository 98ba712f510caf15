/*
 * Routes values from the template settings screen into the activity's settings and views.
 * callbackId, fixed when the callback is built, chooses which setting or field an incoming value
 * updates. The value arrives as Any?, and each branch casts it to the type it expects, so a caller
 * must pass the matching type for its id or the cast throws. Most branches write one flag to
 * activity.settings and redraw through activity.renderer only when isRoiGpsCamera is set. Other
 * branches fill text fields, throttle address and coordinate updates, or check a picked date
 * against a lower bound.
 */
package app.ui.callbacks

import android.location.Address
import androidx.lifecycle.lifecycleScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.SnackbarHelper
import app.location.LocationFormatter

/**
 * Implements the plain function type so an instance can be handed to any API taking a (Any?) ->
 * Unit listener; one instance is built per id.
 */
class TemplateSettingsCallback(
    private val activity: TemplateSettingsActivity,
    private val callbackId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (callbackId) {
            0 -> {
                // The cast to ArrayList<String>? is unchecked; a null value keeps the old
                // reportingList, but the spinner is refreshed either way.
                val newList = value as ArrayList<String>?
                if (newList != null) {
                    activity.settings.reportingList = newList
                }
                // The spinner update runs in a coroutine on the activity's lifecycleScope, so it
                // is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.updateReportingTagSpinner()
                }
            }
            1 -> {
                // The non-null Boolean cast throws on a null value; this flag and the custom-date
                // flag in branch 2 are only stored, with no redraw.
                val showDropdown = value as Boolean
                activity.settings.isUseCustomTime = showDropdown
            }
            2 -> {
                val showDropdown = value as Boolean
                activity.settings.isUseCustomDate = showDropdown
            }
            3 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowLogo = showDropdown
                // The redraw happens only when isRoiGpsCamera is true, otherwise the flag is just
                // stored; branches 4 to 6 and 12 to 19 repeat this pattern for their own flags.
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            4 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowNumber = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            5 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowCompassLevel = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            6 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowMagneticLevel = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            7 -> {
                // first goes to flagNineteen and second to flagFour, while flagThree is refilled
                // from the stored customNote rather than from the pair.
                val update = value as Pair<String, String>
                activity.binding.flagNineteen.dis.setText(update.first)
                activity.binding.flagFour.dis.setText(update.second)
                activity.binding.flagThree.dis.setText(activity.settings.customNote.toString())
            }
            8 -> {
                // A null location leaves flagSix untouched.
                val location = value as LocationValue?
                if (location != null) {
                    val locationLiveData = location
                    // Timber.tag applies only to the next log call, which is the debug line that
                    // follows.
                    Timber.tag("TemplateSettingsActivit")
                    Timber.d("onCreate: locationLiveData ${locationLiveData.latitude}")
                    val format = activity.settings.latLongFormat
                    // The coordinates are formatted per settings.latLongFormat; the pair's first
                    // and second are shown as latitude and longitude joined by " , ".
                    val format2 = LocationFormatter.formatCoordinates(
                        locationLiveData.latitude,
                        locationLiveData.longitude,
                        format
                    )
                    val latitude = format2.first
                    val longitude = format2.second
                    activity.binding.flagSix.dis.setText("$latitude , $longitude")
                }
            }
            9 -> {
                // A null address is stored and passed to handleAddress as it is.
                val address = value as Address?
                activity.address = address
                activity.handleAddress(address)
            }
            10 -> {
                val text = value as String?
                val currentTime = System.currentTimeMillis()
                // The address field is rewritten at most once per 1000 ms, and a value arriving
                // sooner is dropped, not queued. For example, with lastAddressUpdate at 10000, an
                // update at 10800 is dropped, while one at 11001 is shown and becomes the new
                // mark.
                if (currentTime - activity.lastAddressUpdate > 1000) {
                    activity.lastAddressUpdate = currentTime
                    activity.binding.flagTwo.dis.setText(text)
                }
            }
            11 -> {
                val text = value as String?
                val now = System.currentTimeMillis()
                // This applies the same throttle to the coordinates text with a 5000 ms window;
                // updating the timestamp after setText gives the same result as before it.
                if (now - activity.lastCoordsUpdate > 5000) {
                    activity.binding.flagEight.dis.setText(text)
                    activity.lastCoordsUpdate = now
                }
            }
            12 -> {
                val showDropdown = value as Boolean
                Timber.tag("Template1")
                Timber.d("updatevalue: $showDropdown")
                activity.settings.isShowCustomNote = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            13 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowReportingTag = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            14 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowMap = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            15 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowShortAddress = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            16 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowLongAddress = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            17 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowLatLong = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            18 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowTime = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            19 -> {
                val showDropdown = value as Boolean
                activity.settings.isShowDate = showDropdown
                if (activity.settings.isRoiGpsCamera) {
                    activity.renderer.render(activity, null)
                }
            }
            20 -> {
                // The Int stamp color is stored without a redraw; branch 22 does the same for
                // fontColor.
                val showDropdown = value as Int
                activity.settings.stampColor = showDropdown
            }
            21 -> {
                val date = value as Long
                val selectedCalendar = Calendar.getInstance().apply { timeInMillis = date }
                // set(year, month, day) leaves the hour, minute and second that getInstance gave,
                // so the bound is that fixed day at the current time of day.
                val minCalendar = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 19) }
                // A date before the bound shows a bottom snackbar and leaves customDate unchanged;
                // a date on or after it is stored as raw epoch milliseconds.
                if (selectedCalendar.before(minCalendar)) {
                    SnackbarHelper.showBottomMessage(activity, "Please select a date from MARCH 19, 2025 onwards")
                } else {
                    activity.settings.customDate = date
                }
            }
            22 -> {
                val showDropdown = value as Int
                activity.settings.fontColor = showDropdown
            }
            23 -> {
                // The note is only stored; flagThree and the renderer are not updated here.
                val text = value as String
                activity.settings.customNote = text
            }
            else -> {
                // Every id outside 0 to 23 lands here and treats the value as the reporting tag
                // text.
                val input = value as String
                activity.settings.reportingTag = input
            }
        }
    }
}
