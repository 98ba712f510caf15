/*
 * Adapts several screen callbacks to one Kotlin function type. The constructor fixes kind, target
 * and argument, and each invoke casts target, argument and the invoked value p1 to the types its
 * kind branch expects. Kinds 0 to 3 have their own branches and every other kind falls to the
 * level-indicator switch branch, so an unknown kind always matches a branch but can still throw
 * ClassCastException on the casts. The branches read and write the activities' shared preferences,
 * and kind 0 cancels a pending DispatchTask from the same package. Every branch returns Unit, so
 * the Any result carries no data.
 */
package app.dispatch2

import actions.ActionCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import kotlin.jvm.internal.Ref
import app.log.LogHolder
import settings.SettingItem
import ui.SnackbarHelper
import utils.FragmentUtils
import viewbinding.SettingsBinding

/**
 * Function object that switches on kind like DispatchTask; p1 is the value passed when invoked and
 * each branch returns Unit.
 */
class ActionLambda(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : (Any?) -> Any {

    /**
     * The expected type of p1 depends on kind: String for 2, a nullable List for 3, and Boolean
     * for 4 and above; kinds 0 and 1 ignore it.
     */
    override fun invoke(p1: Any?): Any {

        when (kind) {

            // Cancels argument, a DispatchTask, if it is still waiting on the target's handler, so
            // a task posted earlier does not run.
            0 -> {
                (target as FullScreenCallback).handler.removeCallbacks(argument as DispatchTask)
                return Unit
            }

            // p1 is ignored here; only the fixed target is used.
            1 -> {
                (target as b5.d).g(null)
                return Unit
            }

            2 -> {
                // A non-String p1 throws ClassCastException here, before any preference is
                // written.
                val s = p1 as String
                // Only a setting titled exactly "Note" writes the custom note; every other title
                // writes the custom file name.
                val isUseCustomName = (target as SettingItem).title == "Note"
                (argument as FileNameActivity).apply {
                    if (isUseCustomName) getSharedPref().customNote = s
                    else getSharedPref().fileCustomName = s
                    // detectCoin is called after the write, whichever of the two fields was set.
                    getSharedPref().detectCoin()
                }
                return Unit
            }

            3 -> {
                // The cast accepts null, and the list, null included, is stored in
                // FragmentUtils.addressList before any check.
                val list = p1 as List<*>?
                FragmentUtils.addressList = list
                // IntRef is a shared box, so the element written below is still there on the next
                // invocation of this same lambda.
                val callState = target as Ref.IntRef
                val act = argument as HomeActivity

                // The element acts as a first-call flag: 0 runs the custom process once and is
                // then set to -5, so later calls only log.
                if (callState.element == 0) {
                    // The selected number is copied from preferences on the first call, whether or
                    // not custom data is in use.
                    act.selectedCustomNumber = act.getSharedPref().customNumberAddress
                    if (act.getSharedPref().isUseCustomData) {
                        val log = LogHolder.logger
                        log.tag("customProcess")
                        val listSize = list?.size

                        log.debug("custom process called form HomeScreen and list is " + listSize + " & selected item is " + act.getSharedPref().customNumberAddress);

                        // The custom process is started with a kind 11 callback only when custom
                        // data is enabled in preferences.
                        act.getCustomProcessHandler().start(act, ActionCallback(11));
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
                    // Example: a first call with an empty list still starts the custom process if
                    // it is enabled, then turns isUseCustomData off and sets customNumberAddress
                    // to -1 right away.
                    act.getSharedPref().isUseCustomData = false
                    act.getSharedPref().customNumberAddress = -1L
                }
                return Unit
            }

            else -> {
                // Every kind other than 0 to 3 lands here, so p1 must be a Boolean.
                val sw_img = p1 as Boolean
                val act = target as SettingsActivity
                // Without an accelerometer the switch is forced off and a snackbar is shown; the
                // preference is left unchanged.
                if (!act.getSharedPref().isAccelerometerAvailable) {
                    (argument as SettingsBinding).levelIndicatorSwitch.getSwitch()
                        .setChecked(false)
                    val sshow = argument as SettingsBinding
                    val text = act.getString(R.string.sensor_not_found_toast)
                    // The snackbar is anchored to the level indicator switch view, and the other
                    // arguments are passed through unchanged.
                    SnackbarHelper.showSnackbarWithOptions(
                        sshow.levelIndicatorSwitch, text, 0, null, null, 0, 60
                    )
                } else {
                    // The preference is written before the switch is updated, so both hold the
                    // same value.
                    act.getSharedPref().showLevelIndicator = sw_img
                    (argument as SettingsBinding).levelIndicatorSwitch.getSwitch()
                        .setChecked(sw_img)
                }
                return Unit
            }


        }

    }
}
