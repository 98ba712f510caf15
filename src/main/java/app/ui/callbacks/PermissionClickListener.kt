/*
 * Handles clicks on the permission screen, with the type code given at construction choosing the
 * action. Codes 0 to 3 and any other value each cover one permission (camera, media, location,
 * audio, notifications): if it is already granted, the item's switch is checked and the settings
 * text animated; otherwise the matching system request is launched. Code 4 moves on, through an
 * interstitial when the preference flag is set and through setupUi otherwise. Code 5 first
 * requests whatever is still missing, then makes sure device location is on, and only then shows
 * an interstitial.
 */
package app.ui.callbacks

import android.os.Build
import android.view.View
import androidx.core.location.LocationManagerCompat
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.ItemPermissionSwitch
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity
import permissions.PermissionManager
import permission.PermissionType
import app.callbacks2.ItemClickHandler

/**
 * type is fixed for the listener's lifetime: 0 camera, 1 media, 2 location, 3 audio, 4 continue, 5
 * request all; any other value is treated as notifications.
 */
class PermissionClickListener(
    val activity: PermissionActivity, val type: Int

) : View.OnClickListener {

    override fun onClick(v: View) {
        val cameraType = PermissionType.CAMERA
        val audioType = PermissionType.AUDIO
        val notificationType = PermissionType.NOTIFICATION

        when (type) {


            // Already granted: only the UI is updated; the cast throws ClassCastException if
            // audioItem is not an ItemPermissionSwitch, and the same holds for the other items.
            3 -> {
                if (activity.permissionManager.isGranted(audioType)) {
                    val item = activity.binding.audioItem
                    val switchWidget = (item as ItemPermissionSwitch).switch
                    switchWidget.setChecked(true)
                    activity.animateSettingsText()
                } else {
                    activity.permissionManager
                    // Not granted: RECORD_AUDIO is requested on its own, and the switch is left
                    // unchanged here.
                    activity.backgroundPermissionLauncher.launch("android.permission.RECORD_AUDIO")
                }
            }

            0 -> {
                if (activity.permissionManager.isGranted(cameraType)) {
                    val item = activity.binding.cameraItem
                    val switchWidget = (item as ItemPermissionSwitch).switch
                    switchWidget.setChecked(true)
                    activity.animateSettingsText()
                } else {
                    activity.permissionManager
                    activity.locationPermissionLauncher.launch("android.permission.CAMERA")
                }
            }


            // The interstitial callback gets code 0 here and code 1 in the request-all branch, so
            // the two paths pass different codes after the ad.
            4 -> {
                if (activity.sharedPref.isRoiGpsCamera) {
                    activity.adManager.showInterstitial(activity, AdShowCallback(activity, 0))
                } else {
                    activity.setupUi()
                }
            }


            1 -> {
                if (activity.permissionManager.isMediaGranted()) {
                    val item = activity.binding.mediaItem
                    val switchWidget = (item as ItemPermissionSwitch).switch
                    switchWidget.setChecked(true)
                    activity.animateSettingsText()
                } else {
                    activity.permissionManager
                    // getMediaPermissions returns an array, so this uses a multiple-permission
                    // launch, unlike the single-string launches for camera, audio and
                    // notifications.
                    activity.audioPermissionsLauncher.launch(PermissionManager.getMediaPermissions())
                }
            }

            2 -> {
                if (activity.permissionManager.isLocationGranted()) {
                    val item = activity.binding.locationItem
                    val switchWidget = (item as ItemPermissionSwitch).switch
                    switchWidget.setChecked(true)
                    activity.animateSettingsText()
                } else {
                    activity.permissionManager
                    // Fine and coarse location are requested together in one launch.
                    activity.mediaPermissionsLauncher.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        )
                    )
                }
            }

            // Works in three stages: missing permissions first, then the device location setting,
            // and only then the interstitial.
            5 -> {
                if (!activity.permissionManager.isAllGranted()) {
                    // Request only the permissions that are still missing
                    val manager = activity.permissionManager
                    // Collects everything still missing so that a single launch asks for all of
                    // it; for example, with only camera and location denied it holds CAMERA,
                    // ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION.
                    val missing = ArrayList<String>()
                    if (!manager.isGranted(audioType)) {
                        missing.add("android.permission.RECORD_AUDIO")
                    }
                    if (!manager.isGranted(cameraType)) {
                        missing.add("android.permission.CAMERA")
                    }
                    if (!manager.isMediaGranted()) {
                        missing.addAll(PermissionManager.getMediaPermissions().asList())
                    }
                    if (!manager.isLocationGranted()) {
                        missing.addAll(
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            ).asList()
                        )
                    }
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is added
                    // only on those versions.
                    if (Build.VERSION.SDK_INT >= 33 && !manager.isGranted(notificationType)) {
                        missing.add("android.permission.POST_NOTIFICATIONS")
                    }
                    activity.cameraPermissionsLauncher.launch(missing.toTypedArray())
                } else if (!LocationManagerCompat.isLocationEnabled(activity.locationHelper.locationManager)) {
                    // All permissions are granted but location services are off: checkSettings
                    // receives a LocationEnableCallback and a handler that forwards its argument
                    // to ItemClickHandler with code 10.
                    activity.locationHelper.checkSettings(
                        LocationEnableCallback(activity, 0),
                        { ItemClickHandler(activity, 10)(it) }
                    )
                } else {
                    activity.adManager.showInterstitial(activity, AdShowCallback(activity, 1))
                }
            }

            else -> {
                // Any type not matched above is handled as the notification item.
                if (activity.permissionManager.isGranted(notificationType)) {
                    val item = activity.binding.notificationItem
                    val switchWidget = (item as ItemPermissionSwitch).switch
                    switchWidget.setChecked(true)
                    activity.animateSettingsText()
                } else {
                    activity.permissionManager
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }

        }
    }
}
