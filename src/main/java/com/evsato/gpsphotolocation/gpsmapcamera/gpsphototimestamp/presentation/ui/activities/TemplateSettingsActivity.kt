/*
 * Builds the stamp settings screen. onCreate wires every row to sharedPref through three helpers:
 * toggle gives a row a check mark that flips a boolean through TemplateSettingsCallback, options
 * opens an OptionsFragment whose choice SettingsCallback stores by index, and pickColour does the
 * same for colours through ColorPickerDialog. The note, the reporting tag and the logo each get
 * their own sheet or picker. Row labels are filled from the stored values, and render then places
 * the selected template's fragment in the preview container. watchAd, purchaseItem and the apply
 * methods are entry points for callers outside this class.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.Intent
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.screens.ColorPickerDialog
import app.screens.NoteInputFragment
import app.screens.OptionsFragment
import app.screens.ReportingFragment
import app.ui.callbacks.ActivityCallbacks
import app.ui.callbacks.SettingsCallback
import app.ui.callbacks.TemplateSettingsCallback
import app.ui.callbacks.TemplateSettingsClickListener
import app.ui.callbacks.templateVisibilityCoroutine
import app.cache.BitmapCache
import app.gallery.ActivityInjectionBase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.StampFlagView
import kotlinx.coroutines.launch
import ui.enableEdgeToEdge
import viewbinding.TemplateSettingsBinding

/**
 * Stamp settings: the selected template drawn over a sample picture, one row per stamp item (its
 * check mark shows whether the item is on the stamp), option sheets for position, map, coordinate
 * format, address, font, date, time and watermark, the note, reporting tag and logo picture, colour
 * pickers, and the export of the stamp as a PNG (toolbar end icon).
 */
class TemplateSettingsActivity : ActivityInjectionBase(19) {

    lateinit var binding: TemplateSettingsBinding
    var address: Address? = null
    var lastAddressUpdate: Long = 0
    var lastCoordsUpdate: Long = 0

    /** Redraws the stamp preview after a setting the template reads only when drawn. */
    val renderer = this

    /** The logo picture, stored by ActivityCallbacks' logo branch. */
    val pickLogoLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityCallbacks(this, 3) as ActivityResultCallback<Uri?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = TemplateSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same padding as n_2: the root is padded by the system-bar insets, and the insets are
        // passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.toolbar.title.setText(R.string.stamp_settings_title)
        binding.toolbar.back.setOnClickListener { saveSettings() }
        binding.toolbar.endIcon.setImageResource(R.drawable.ic_download)
        binding.toolbar.endIcon.visibility = View.VISIBLE
        // The end icon and the info icon share TemplateSettingsClickListener; kinds 0 and 1 tell
        // the two apart.
        binding.toolbar.endIcon.setOnClickListener(TemplateSettingsClickListener(this, 0))
        binding.flagOne.infoIcon.visibility = View.VISIBLE
        binding.flagOne.infoIcon.setOnClickListener(TemplateSettingsClickListener(this, 1))

        // Rows that put an item on the stamp or take it off; the number picks the
        // TemplateSettingsCallback branch that stores it.
        toggle(binding.flagTen, 14) { sharedPref.isShowMap }
        toggle(binding.flagSix, 17) { sharedPref.isShowLatLong }
        toggle(binding.flagFifteen, 15) { sharedPref.isShowShortAddress }
        toggle(binding.flagFive, 16) { sharedPref.isShowLongAddress }
        toggle(binding.flagNineteen, 18) { sharedPref.isShowTime }
        toggle(binding.flagFour, 19) { sharedPref.isShowDate }
        toggle(binding.flagSeven, 3) { sharedPref.isShowLogo }
        toggle(binding.flagThirteen, 4) { sharedPref.isShowNumber }
        toggle(binding.flagTwo, 5) { sharedPref.isShowCompassLevel }
        toggle(binding.flagEight, 6) { sharedPref.isShowMagneticLevel }
        toggle(binding.flagThree, 12) { sharedPref.isShowCustomNote }
        toggle(binding.flagFourteen, 13) { sharedPref.isShowReportingTag }

        // Rows whose value is picked from a list; SettingsCallback stores the choice by its index.
        options(binding.flagSixteen, R.string.stamp_flag_sixteen_label, constants.topOptions.value, { if (sharedPref.isTemplateTop) 0 else 1 }, 1)
        // Here a true flag maps to key 1, the reverse of the top row above, where true is key 0;
        // the label set further down uses the same mapping.
        options(binding.flagNine, R.string.stamp_flag_nine_label, constants.leftOptions.value, { if (sharedPref.isMapLeft) 1 else 0 }, 2)
        // flagTen, flagSix, flagFive, flagNineteen and flagFour already went through toggle, and
        // options now replaces their row click. On these rows only the check mark toggles the
        // item, while a tap on the row opens the sheet.
        options(binding.flagTen, R.string.stamp_flag_ten_label, constants.mapTypeOptions.value, { sharedPref.mapTypes }, 3)
        options(binding.flagSix, R.string.stamp_flag_six_label, constants.latLongOptions.value, { sharedPref.latLongFormat }, 4)
        options(binding.flagFive, R.string.stamp_flag_five_label, constants.addressOptions.value, { sharedPref.addressOption }, 5)
        options(binding.flagEighteen, R.string.stamp_flag_eighteen_label, BitmapCache.fontOptions.value, { sharedPref.fontFormat }, 6)
        options(binding.flagFour, R.string.date, BitmapCache.dateOptions.value, { sharedPref.dateFormat }, 7)
        options(binding.flagNineteen, R.string.time, BitmapCache.timeOptions.value, { sharedPref.timeFormat }, 10)
        // Key 0 stands for removeWatermark true and key 1 for false; the label below reads the
        // same mapping.
        options(binding.actionFlag, R.string.stamp_action_flag_label, constants.watermarkOptions.value, { if (sharedPref.removeWatermark) 0 else 1 }, 0)
        // This also replaces the row click that toggle set, so on this row only the check mark
        // switches the tag on or off.
        binding.flagFourteen.setOnClickListener {
            // The edited list is stored, and the row shows the tag just picked, once the sheet closes.
            ReportingFragment().apply {
                onPicked = TemplateSettingsCallback(this@TemplateSettingsActivity, 24)
                onSaved = TemplateSettingsCallback(this@TemplateSettingsActivity, 0)
            }.show(supportFragmentManager, "reporting")
        }
        binding.flagThree.setOnClickListener {
            NoteInputFragment().apply {
                // The note is stored through branch 23 and then shown; the cast throws if the
                // fragment passes anything other than a String.
                callback = {
                    TemplateSettingsCallback(this@TemplateSettingsActivity, 23)(it)
                    this@TemplateSettingsActivity.binding.flagThree.dis.text = it as String
                }
                arguments = Bundle().apply { putBoolean("arg_is_use_default", true) }
            }.show(supportFragmentManager, "note")
        }
        binding.flagSeven.setOnClickListener {
            // Restricts the system picker to images; the chosen Uri, or null when the picker is
            // cancelled, goes to pickLogoLauncher's callback.
            pickLogoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        // Each colour picker opens at the stored colour and saves through its own branch: 20 for
        // the stamp colour, 22 for the font colour.
        binding.rightList.setOnClickListener { pickColour(sharedPref.stampColor, 20) }
        binding.leftList.setOnClickListener { pickColour(sharedPref.fontColor, 22) }

        // Labels are filled once here without orEmpty, so a stored key that is missing from its
        // map sets a null text.
        binding.flagSixteen.dis.text = constants.topOptions.value[if (sharedPref.isTemplateTop) 0 else 1]
        binding.flagNine.dis.text = constants.leftOptions.value[if (sharedPref.isMapLeft) 1 else 0]
        binding.flagTen.dis.text = constants.mapTypeOptions.value[sharedPref.mapTypes]
        binding.flagEighteen.dis.text = BitmapCache.fontOptions.value[sharedPref.fontFormat]
        binding.flagFour.dis.text = BitmapCache.dateOptions.value[sharedPref.dateFormat]
        binding.flagNineteen.dis.text = BitmapCache.timeOptions.value[sharedPref.timeFormat]
        binding.actionFlag.dis.text = getString(R.string.watermarks) + ": " +
            constants.watermarkOptions.value[if (sharedPref.removeWatermark) 0 else 1]
        binding.flagThree.dis.text = sharedPref.customNote
        binding.flagFourteen.dis.text = sharedPref.reportingTag
        // Called last, after the listeners and labels, so the preview is built from the settings
        // as they stand now; the second argument is not used by render.
        render(this, null)
    }

    /**
     * Sends the flipped value, then reads the stored value again, so the mark shows what was
     * actually stored; a row click just performs the check click, so both taps behave the same.
     */
    private fun toggle(row: StampFlagView, callbackId: Int, current: () -> Boolean) {
        row.check.setOnClickListener {
            TemplateSettingsCallback(this, callbackId).invoke(!current())
            row.check.visibility = if (current()) View.VISIBLE else View.INVISIBLE
        }
        row.check.visibility = if (current()) View.VISIBLE else View.INVISIBLE
        row.setOnClickListener { row.check.performClick() }
    }

    /**
     * selected is a lambda so the stored key is read each time the sheet opens, not once when the
     * row is wired; values is fixed at wiring time.
     */
    private fun options(row: StampFlagView, titleRes: Int, values: Map<Int, String>, selected: () -> Int, index: Int) {
        row.setOnClickListener {
            OptionsFragment().apply {
                onOptionSelected = SettingsCallback(this@TemplateSettingsActivity, index)
                arguments = Bundle().apply {
                    putString("arg_title", this@TemplateSettingsActivity.getString(titleRes))
                    putSerializable("arg_options", HashMap(values))
                    putInt("arg_selected_option_key", selected())
                }
            }.show(supportFragmentManager, "options")
        }
    }

    private fun pickColour(initial: Int, callbackId: Int) {
        // The callback is built once per opening, and every colour the dialog reports is passed to
        // it.
        val onPicked = TemplateSettingsCallback(this, callbackId)
        ColorPickerDialog(this, getString(R.string.stamp_colour_title), initial) { onPicked(it) }.show()
    }

    /** Puts the selected template (template 102 when none matches) into the preview. */
    fun render(activity: TemplateSettingsActivity, unused: Any?) {
        // Looks up the stored id among c()'s templates; when nothing matches, the first entry of
        // c() (id 101) is used. That calls c() a second time, which builds a new set of fragments.
        val template = com.facebook.imagepipeline.nativecode.b.c().firstOrNull { it.id == sharedPref.selectedTemplate }
            ?: com.facebook.imagepipeline.nativecode.b.c().first()
        // commitNow puts the fragment in place at once, so it is attached before
        // templateVisibilityCoroutine is launched.
        supportFragmentManager.beginTransaction().replace(binding.container.id, template.fragment).commitNow()
        lifecycleScope.launch { templateVisibilityCoroutine(activity) }
    }

    fun handleAddress(address: Address?) {
        // Shows the locality, or the first address line when the locality is null; a null address
        // leaves the label unchanged.
        if (address != null) binding.flagFifteen.dis.text = address.locality ?: address.getAddressLine(0)
    }

    fun updateReportingTagSpinner() {
        binding.flagFourteen.dis.text = sharedPref.reportingTag
    }

    /** A watched ad unlocks the custom date. */
    fun applyFirst() {
        sharedPref.isUseCustomDate = true
    }

    /** A watched ad lets the settings be saved. */
    fun applySecond() {
        saveSettings()
    }

    /** A watched ad unlocks the custom time. */
    fun applyThird() {
        sharedPref.isUseCustomTime = true
    }

    /** Settings are stored as they change; leaving the screen keeps them. */
    fun saveSettings() {
        finish()
    }

    fun watchAd() {
        // The reward result goes to branch 11 of SettingsCallback.
        adManager.showReward(this, SettingsCallback(this, 11))
    }

    fun purchaseItem() {
        startActivity(Intent(this, PremiumActivity::class.java))
    }
}
