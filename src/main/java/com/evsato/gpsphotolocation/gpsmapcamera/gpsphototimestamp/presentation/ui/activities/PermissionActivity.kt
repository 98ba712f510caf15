/*
 * Shows one row with a switch for each runtime permission group, plus a continue button, and sends
 * every click to PermissionClickListener with a row type. Each request goes out through one of the
 * launchers declared here. They are properties so that they are registered before the activity
 * starts, and their answers reach PermissionResultHandler together with this activity. onResume
 * reads PermissionManager again, so the switches and the continue button follow what the system
 * holds, including grants made outside the app.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.InsetsOrFailureListener
import app.ui.callbacks.PermissionClickListener
import app.ui.callbacks.PermissionResultHandler
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import permission.PermissionType
import permissions.PermissionManager
import ui.enableEdgeToEdge
import viewbinding.PermissionBinding

/**
 * Asks for the runtime permissions one row at a time (or all missing ones with continue); each
 * switch shows what is held. Continue goes on once everything is granted and location is on.
 */
class PermissionActivity : ActivityInjectionBase(12) {

    lateinit var binding: PermissionBinding
    lateinit var permissionManager: PermissionManager

    // Each launcher hands its result to PermissionResultHandler with the kind that reads it: the
    // single-permission ones give a Boolean, the multi-permission ones a map.
    val backgroundPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { PermissionResultHandler(this, 6).onActivityResult(it) }
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { PermissionResultHandler(this, 4).onActivityResult(it) }
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { PermissionResultHandler(this, 5).onActivityResult(it) }
    /**
     * These launchers take an array of permission strings and answer with a map from each string
     * to whether it was granted.
     */
    val mediaPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { PermissionResultHandler(this, 2).onActivityResult(it) }
    val audioPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { PermissionResultHandler(this, 3).onActivityResult(it) }
    val cameraPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { PermissionResultHandler(this, 1).onActivityResult(it) }
    /**
     * A system dialog started from an IntentSender reports back here as an ActivityResult carrying
     * its result code, for handler kind 0.
     */
    val settingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { PermissionResultHandler(this, 0).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = PermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing puts the layout under the system bars, so the root receives the
        // insets through InsetsOrFailureListener kind 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsOrFailureListener(0))

        binding.cameraItem.title.setText(R.string.perm_camera)
        binding.mediaItem.title.setText(R.string.perm_media)
        binding.locationItem.title.setText(R.string.perm_location)
        binding.audioItem.title.setText(R.string.perm_audio)
        binding.notificationItem.title.setText(R.string.perm_notification)

        // Row types as PermissionClickListener reads them: 0 camera, 1 media, 2 location, 3 audio,
        // 5 continue, anything else notifications.
        binding.cameraItem.setOnClickListener(PermissionClickListener(this, 0))
        binding.mediaItem.setOnClickListener(PermissionClickListener(this, 1))
        binding.locationItem.setOnClickListener(PermissionClickListener(this, 2))
        binding.audioItem.setOnClickListener(PermissionClickListener(this, 3))
        binding.notificationItem.setOnClickListener(PermissionClickListener(this, 6))
        binding.continueButton.setOnClickListener(PermissionClickListener(this, 5))
    }

    override fun onResume() {
        super.onResume()
        // Grants made in the system settings show when the screen comes back.
        updateSwitchStates()
        refreshContinueButton()
    }

    /** Sets every switch from what is held now. */
    fun updateSwitchStates() {
        // Only media and location use group checks (isMediaGranted and isLocationGranted). The
        // other three rows each ask about a single PermissionType.
        binding.cameraItem.switch.isChecked = permissionManager.isGranted(PermissionType.CAMERA)
        binding.mediaItem.switch.isChecked = permissionManager.isMediaGranted()
        binding.locationItem.switch.isChecked = permissionManager.isLocationGranted()
        binding.audioItem.switch.isChecked = permissionManager.isGranted(PermissionType.AUDIO)
        binding.notificationItem.switch.isChecked = permissionManager.isGranted(PermissionType.NOTIFICATION)
    }

    /** Continue looks ready only once everything the camera needs is held. */
    fun refreshContinueButton() {
        // A dimmed button stays clickable. The 0.6 alpha only signals that something is still
        // missing, and the click listener decides what happens.
        binding.continueButton.alpha = if (permissionManager.isAllGranted()) 1f else 0.6f
    }

    /** Draws the eye to the hint about the system settings (after a refusal, or a row already on). */
    fun animateSettingsText() {
        // Made visible before the animation, so the first call shows the hint. Later calls restart
        // the blink.
        binding.settingsText.visible()
        // Runs four 300 ms legs (the first plus three repeats), alternating 0.2 to 1 and 1 to 0.2,
        // about 1.2 s in all. Without fillAfter, the view goes back to its own alpha when the
        // animation ends.
        binding.settingsText.startAnimation(AlphaAnimation(0.2f, 1f).apply {
            duration = 300
            repeatMode = Animation.REVERSE
            repeatCount = 3
        })
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
