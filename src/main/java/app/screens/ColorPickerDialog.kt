/*
 * Shows a modal colour picker for TemplateSettingsActivity that starts at initialColor, with
 * brightness and alpha sliders attached. Button clicks go to ColorPickerClickListener and the
 * picker's colour events go to ForwardingCallback, and both receive this dialog.
 */
package app.screens

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.util.Function1Callback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import viewbinding.ColorPickerBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

class ColorPickerDialog(
    val activity: TemplateSettingsActivity,
    val title: String,
    val initialColor: Int,
    val resultCallback: Function1Callback
):Dialog(activity) {
    /**
     * Assigned in onCreate, so it is only usable once the dialog has been shown.
     */
    lateinit var binding: ColorPickerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val itemInflater = LayoutInflater.from(activity).inflate(R.layout.color_picker,null,false)
        binding = ColorPickerBinding.bind(itemInflater)
        setContentView(binding.root)
        // The width is 90% of the screen width, so 1080 px gives 972 px; the height wraps the
        // layout.
        window?.setLayout(
            (activity.resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations=R.style.DialogAnimation
        window?.setGravity(Gravity.CENTER)
        // Neither outside touches nor the back key close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.titleView.text = title
        binding.colorPickerView.setLifecycleOwner(activity)
        binding.colorPickerView.setInitialColor(initialColor)
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlideBar)
        binding.colorPickerView.attachAlphaSlider(binding.alphaSlideBar)
        // Action 0 is used for confirm (the colour is applied) and 1 for cancel.
        binding.cancelButton.setOnClickListener(ColorPickerClickListener(this,1))
        binding.confirmButton.setOnClickListener(ColorPickerClickListener(this,0))
        binding.colorPickerView.setColorListener(ForwardingCallback(this))
    }

}
