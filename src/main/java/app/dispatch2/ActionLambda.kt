/*
 * Turns a kind code into one of several UI callbacks, casting the captured target and argument to
 * whatever that kind needs. Kind 2 saves a string to one of two preferences and then calls
 * detectCoin. Kind 3 caches a LocalData list. On its first call it may start a custom-location
 * load, and it switches custom data mode off when the list is empty. Any other kind applies a
 * level-indicator switch only if an accelerometer is present. Each handled kind returns Unit.
 */
package app.dispatch2

import actions.ActionCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import kotlin.jvm.internal.Ref
import app.log.LogHolder
import settings.SettingItem
import ui.SnackbarHelper
import app.util4.FragmentUtils
import viewbinding.SettingsBinding

/**
 * target and argument are cast only inside invoke, so a type that does not match the kind fails
 * with ClassCastException when the callback runs, not when it is built.
 */
class ActionLambda(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {

        when (kind) {

            // Kinds 0 and 1 were library callbacks merged into this class; the app builds neither
            // (the first commit's whole file stays under src/pending).
            0, 1 -> throw UnsupportedOperationException("ActionLambda kind $kind")

            2 -> {
                val s = p1 as String
                // Only an exact "Note" title writes customNote; any other title, including a
                // different casing, writes fileCustomName.
                val isUseCustomName = (target as SettingItem).title == "Note"
                (argument as FileNameActivity).apply {
                    if (isUseCustomName) sharedPref.customNote = s
                    else sharedPref.fileCustomName = s
                    sharedPref.detectCoin()
                }
                return Unit
            }

            3 -> {
                // A null p1 passes the nullable cast and is stored in the cache as null.
                val list = p1 as List<*>?
                @Suppress("UNCHECKED_CAST")
                FragmentUtils.cachedList = list as List<LocalData>?
                val callState = target as Ref.IntRef
                val act = argument as HomeActivity

                // The IntRef is shared with the caller, and 0 marks the first call. Setting it to
                // -5 sends every later call to the log-only branch. For example, a first call with
                // 3 items may start a load, and a second call only logs "onCreate size: 3".
                if (callState.element == 0) {
                    act.selectedCustomNumber = act.sharedPref.customNumberAddress
                    if (act.sharedPref.isUseCustomData) {
                        val log = LogHolder.logger
                        log.tag("customProcess")
                        val listSize = list?.size

                        log.debug("custom process called form HomeScreen and list is " + listSize + " & selected item is " + act.sharedPref.customNumberAddress);

                        act.locationHelper.loadCustomLocation(act, ActionCallback(11));
                    }
                    callState.element = -5
                } else {
                    val log = LogHolder.logger;
                    log.tag("customProcess");
                    // A null list on a later call logs a null size and still reaches the reset
                    // below.
                    log.debug("onCreate size: " + list?.size);
                }

                // No custom data left: turn the custom data mode off
                if (list == null || list.isEmpty()) {
                    // This reset runs on every call with a null or empty list, even the first one,
                    // so custom mode can be turned off right after a load was started above.
                    act.sharedPref.isUseCustomData = false
                    act.sharedPref.customNumberAddress = -1L
                }
                return Unit
            }

            else -> {
                // p1 must be a non-null Boolean holding the requested switch state.
                val sw_img = p1 as Boolean
                val act = target as SettingsActivity
                // Without an accelerometer, the switch is forced off and the stored setting is
                // left unchanged, whatever was requested.
                if (!act.sharedPref.isAccelerometerAvailable) {
                    (argument as SettingsBinding).switchThree.switch
                        .setChecked(false)
                    val sshow = argument as SettingsBinding
                    val text = act.getString(R.string.sensor_not_found_toast)
                    SnackbarHelper.showSnackbarWithOptions(sshow.switchThree, text)
                } else {
                    act.sharedPref.isShowLevelIndicator = sw_img
                    (argument as SettingsBinding).switchThree.switch
                        .setChecked(sw_img)
                }
                return Unit
            }


        }

    }
}
