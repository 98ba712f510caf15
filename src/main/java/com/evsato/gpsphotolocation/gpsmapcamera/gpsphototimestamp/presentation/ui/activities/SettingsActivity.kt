/*
 * Builds the settings screen and keeps it tied to the stored preferences. In onCreate each switch
 * starts from its sharedPref value and writes back on change, each option row shows the label for
 * its stored key, and the clickable rows go to onClick. onClick opens a sheet through showOptions,
 * starts another screen, or leaves the screen. The tap-count state (isLocked, counter, timer) is
 * shared with outside listener classes, which call back into refreshCounter, onCountdownFinished
 * and unlockSwipe. onDestroy cancels any countdown still running.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.ViewCompat
import app.ads2.AdManager
import app.cache.BitmapCache
import app.dispatch2.ActionLambda
import app.gallery.ActivityInjectionBase
import app.screens.OptionsFragment
import app.screens.RatingDialog
import app.ui.callbacks.SettingsClickListener
import app.ui.callbacks.SettingsOptionCallback
import app.ui.support.CloseClickListener
import app.util.gone
import app.util4.FragmentUtils
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.firebase.inappmessaging.internal.n_2
import ui.enableEdgeToEdge
import viewbinding.SettingsBinding

/**
 * The app's settings: camera switches, the camera option lists (each opens an OptionsFragment whose
 * choice SettingsOptionCallback stores and shows), and the way to the file-name, save-folder,
 * feedback, rating, sharing and privacy screens.
 *
 * A long press on the feedback row locks it into a count mode (SettingsClickListener): taps then
 * count up in labelOne (CloseClickListener kind 9) while each comes within 3 s of the last
 * (ActivityCountdownTimer); [maxCount] taps play a rewarded ad and unlock the row
 * again.
 */
class SettingsActivity : ActivityInjectionBase(17), View.OnClickListener {

    /**
     * Set at the start of onCreate; every member that touches a view reads it, so none of them may
     * run before onCreate.
     */
    lateinit var binding: SettingsBinding

    /** True while the feedback row counts taps instead of opening the feedback screen. */
    var isLocked = false
    /**
     * Taps counted so far in the current count mode; refreshCounter sets it back to 0.
     */
    var counter = 0
    /**
     * Fixed number of taps that completes a count; a count that runs out of time first is dropped
     * by onCountdownFinished.
     */
    val maxCount = 5
    /**
     * Countdown for the gap between taps, null while no count runs; refreshCounter cancels and
     * clears it, and onDestroy cancels it.
     */
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bars, which the content draws under after enableEdgeToEdge;
        // n_2 pads the same way whatever number it is given.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, n_2(18))
        binding.toolbar.title.text = getString(R.string.settings_title)
        binding.toolbar.back.setOnClickListener(this)

        // Each switch gets its stored state before its change handler is assigned, so setting the
        // initial state cannot write back to the preference.
        binding.switchOne.switch.isChecked = sharedPref.isSound
        binding.switchOne.onCheckedChange = { sharedPref.isSound = it }
        binding.switchTwo.switch.isChecked = sharedPref.isDirectCamera
        binding.switchTwo.onCheckedChange = { sharedPref.isDirectCamera = it }
        // Without an accelerometer the level indicator stays off (ActionLambda says why).
        binding.switchThree.switch.isChecked = sharedPref.isShowLevelIndicator && sharedPref.isAccelerometerAvailable
        // Unlike the other switches, this change is handed to ActionLambda together with the
        // binding instead of being written to sharedPref here.
        binding.switchThree.onCheckedChange = { ActionLambda(4, this, binding)(it) }
        binding.switchFour.switch.isChecked = sharedPref.isCameraHdr
        binding.switchFour.onCheckedChange = { sharedPref.isCameraHdr = it }

        // Each label looks up its stored key in the option map; a key that is not in the map gives
        // null, and orEmpty turns that into a blank label.
        val options = settingsOptions()
        binding.checkOne.dis.text = options.cameraAudioOptions.value[sharedPref.cameraAudio].orEmpty()
        binding.checkTwo.dis.text = options.imageTypeOptions.value[sharedPref.imageType].orEmpty()
        binding.checkNine.dis.text = options.gridColorOptions.value[sharedPref.cameraGridColor].orEmpty()
        binding.checkTen.dis.text = options.cameraGridOptions.value[sharedPref.cameraGrid].orEmpty()
        binding.checkEleven.dis.text = options.tapActionOptions.value[sharedPref.tapAction].orEmpty()
        binding.labelTwo.text = options.volumeButtonOptions.value[sharedPref.volumeButtonAction].orEmpty()

        // These rows all go to onClick; checkFive is left out because it has its own click and
        // long-click listeners.
        for (row in listOf(
            binding.checkOne, binding.checkTwo, binding.checkThree, binding.checkFour,
            binding.checkSix, binding.checkSeven, binding.checkEight, binding.checkNine,
            binding.checkTen, binding.checkEleven, binding.labelTwo
        )) {
            row.setOnClickListener(this)
        }
        // A plain tap on the feedback row goes to CloseClickListener kind 9 and a long press goes
        // to SettingsClickListener.
        binding.checkFive.setOnClickListener(CloseClickListener(this, 9))
        binding.checkFive.setOnLongClickListener(SettingsClickListener(this))
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, so a pending countdown does not call back into a
        // screen that is being destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Matched by identity against the bound views; null or a view not listed here does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            // With isRoiGpsCamera set, leaving goes through an interstitial first.
            binding.toolbar.back -> if (sharedPref.isRoiGpsCamera) {
                adManager.showInterstitial(this, SettingsOptionCallback(this, 0))
            } else finish()

            // The first argument is the SettingsOptionCallback kind that stores the choice, and
            // the last is the stored key, so the sheet opens with the current choice marked.
            binding.labelTwo -> showOptions(2, R.string.settings_volume_buttons, settingsOptions().volumeButtonOptions, sharedPref.volumeButtonAction)
            binding.checkTwo -> showOptions(3, R.string.settings_image_type, settingsOptions().imageTypeOptions, sharedPref.imageType)
            binding.checkEleven -> showOptions(4, R.string.settings_tap_action, settingsOptions().tapActionOptions, sharedPref.tapAction)
            binding.checkOne -> showOptions(5, R.string.settings_camera_audio, settingsOptions().cameraAudioOptions, sharedPref.cameraAudio)
            binding.checkTen -> showOptions(6, R.string.settings_camera_grid, settingsOptions().cameraGridOptions, sharedPref.cameraGrid)
            binding.checkNine -> showOptions(7, R.string.settings_grid_color, settingsOptions().gridColorOptions, sharedPref.cameraGridColor)

            binding.checkThree -> startActivity(Intent(this, FileNameActivity::class.java))
            binding.checkFour -> startActivity(Intent(this, FolderNameActivity::class.java))
            // The rating dialog is shown with an onRated handler that does nothing.
            binding.checkSix -> FragmentUtils.showDialog(RatingDialog(this).apply { onRated = { } })
            // Plain-text share of settings_share_text filled in with the package name, offered
            // through a chooser that has no title.
            binding.checkSeven -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_share_text, packageName)),
                    null
                )
            )
            binding.checkEight -> startActivity(Intent(this, PrivacyActivity::class.java))
        }
    }

    /** One option list in a sheet; kind tells SettingsOptionCallback which preference it sets. */
    private fun showOptions(kind: Int, title: Int, options: Lazy<Map<Int, String>>, selected: Int) {
        // The title is resolved on the activity before the fragment is built, because the new
        // fragment has no context until it is shown.
        val titleText = getString(title)
        OptionsFragment().apply {
            onOptionSelected = SettingsOptionCallback(this@SettingsActivity, kind)
            arguments = Bundle().apply {
                putString("arg_title", titleText)
                // Copied into a HashMap because putSerializable needs a Serializable value and the
                // map is only typed as Map.
                putSerializable("arg_options", HashMap(options.value))
                putInt("arg_selected_option_key", selected)
            }
        }.show(supportFragmentManager, null)
    }

    fun adsManager(): AdManager = adManager

    /**
     * Returns the same adManager as adsManager().
     */
    fun dispatcher(): AdManager = adManager

    /**
     * The inherited constants object, whose lazy option maps give both the row labels and the
     * sheet contents.
     */
    fun settingsOptions(): BitmapCache = constants

    /** Ends a tap count: the counter starts again from zero and is hidden. */
    fun refreshCounter() {
        // The old countdown is stopped first so it cannot end a count that starts later.
        timer?.cancel()
        timer = null
        counter = 0
        binding.labelOne.gone()
    }

    /** The taps stopped before maxCount: the count is dropped. */
    fun onCountdownFinished() {
        refreshCounter()
    }

    /** The count mode ends; the feedback row opens the feedback screen again. */
    fun unlockSwipe() {
        // Cleared before the reset, so the next tap on the feedback row is handled as a plain tap
        // again.
        isLocked = false
        refreshCounter()
    }

    companion object {
        /** After the rewarded ad that maxCount taps play. */
        @JvmStatic
        fun continueAfterAd(activity: SettingsActivity) {
            // JvmStatic lets Java code end the count mode with only the activity in hand.
            activity.unlockSwipe()
        }
    }
}
