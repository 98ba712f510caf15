/*
 * Sets up a feedback screen by inflating the layout, then attaching handler objects to the close
 * button, the five chips and the second button, and filling the text field from an optional
 * "ERROR_MESSAGE" extra. Each handler gets this activity and an index, so one class serves several
 * views.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.FeedbackChipListener
import app.ui.callbacks.FeedbackClickHandler
import app.ui.callbacks.InsetsOrFailureListener
import databinding.LogoTemplateBinding
import ui.enableEdgeToEdge

class FeedbackActivity : ActivityInjectionBase(4) {

    lateinit var binding: LogoTemplateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = LogoTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // System bar appearance
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Edge-to-edge is turned on above, so the root view receives the system bar insets through
        // this listener.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsOrFailureListener(
                16
            )
        )

        intent.getIntExtra("RateInfo", DEFAULT_VALUE)
        val errorMessage = intent.getStringExtra("ERROR_MESSAGE")

        binding.closeButton.setOnClickListener(FeedbackClickHandler(this, 0))

        // Each chip gets its own FeedbackChipListener index 0 to 4 (chip1 to chip5).
        binding.chip1.setOnCheckedChangeListener(FeedbackChipListener(this, 0))
        binding.chip.setOnCheckedChangeListener(FeedbackChipListener(this, 1))
        binding.chip3.setOnCheckedChangeListener(FeedbackChipListener(this, 2))
        binding.chip4.setOnCheckedChangeListener(FeedbackChipListener(this, 3))
        binding.chip5.setOnCheckedChangeListener(FeedbackChipListener(this, 4))
        // The close button and this button share FeedbackClickHandler and are told apart only by
        // index 0 versus 1.
        binding.button.setOnClickListener(FeedbackClickHandler(this, 1))

        // Prefill the feedback with a passed error message
        if (!errorMessage.isNullOrEmpty()) {
            binding.text.setText(errorMessage)
            // The chip listeners are attached before this line, so checking binding.chip here also
            // fires its FeedbackChipListener (index 1), as it would for a user tap.
            binding.chip.isChecked = true
        }
    }

    private companion object {
        private const val DEFAULT_VALUE = 0
    }
}
