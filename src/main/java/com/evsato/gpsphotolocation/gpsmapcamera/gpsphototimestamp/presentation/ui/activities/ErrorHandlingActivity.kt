/*
 * Shows an error screen. onCreate inflates the layout, confirms five required child views, keeps
 * the close and retry buttons in a DialogImageBinding, and attaches click listeners to both. The
 * text passed in the launching intent under "ERROR_MESSAGE" is handed to the retry listener.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.ui.click.RetryClickListener
import app.ui.support.CloseClickListener
import layouts.DialogImageBinding
import app.gallery.ActivityInjectionBase
import ui.enableEdgeToEdge

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ErrorHandlingActivity : ActivityInjectionBase(3) {

    lateinit var binding: DialogImageBinding

    companion object {
        const val defaultCode: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131558433, null, false)

        // Fails like generated view binding code when a required child view is absent
        fun missingView(id: Int): Nothing {
            // Typed Nothing, so each fallback below ends the lookup with an exception naming the
            // missing resource instead of yielding null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362014)
            ?: missingView(2131362014)
        val retryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362015)
            ?: missingView(2131362015)
        // The two text views and the image are only checked for presence; the binding keeps just
        // the root and the two buttons.
        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362202)
            ?: missingView(2131362202)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203)
            ?: missingView(2131362203)
        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362204)
            ?: missingView(2131362204)
        val root = view as ConstraintLayout
        binding = DialogImageBinding(root, closeButton, retryButton, 10)
        setContentView(root)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root as ConstraintLayout,
            com.google.firebase.inappmessaging.internal.n_2(15)
        )

        // getStringExtra returns null when the extra is absent, and that null goes to
        // RetryClickListener unchanged.
        val errorMessage = intent.getStringExtra("ERROR_MESSAGE")


        val close3 = CloseClickListener(this, 7)
        (binding.closeButton as MaterialButton).setOnClickListener(close3)

        // The retry listener gets this activity and the message read above, so whatever it does on
        // click can use the same text that was passed in.
        val retry = RetryClickListener(2, this, errorMessage)
        (binding.retryButton as MaterialButton).setOnClickListener(retry)
    }


}
