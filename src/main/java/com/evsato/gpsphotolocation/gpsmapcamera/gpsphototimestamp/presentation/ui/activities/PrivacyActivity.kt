/*
 * Shows the privacy policy screen. onCreate inflates the layout and checks its required child
 * views one by one, then builds ActivityLayoutBinding and wires a scroll listener and three click
 * listeners. It then reads the bundled privacy.md asset and renders it as markdown into the main
 * text view with Markwon. The boolean "intentFrom" extra, kept in openedFromIntent, decides
 * whether the primary button keeps its layout text or shows accept_and_continue. If any required
 * view is missing, onCreate throws a NullPointerException naming that view's resource.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.gallery.ActivityInjectionBase
import app.ui.callbacks.PrivacyClickListener
import app.bindings.ActivityLayoutBinding
import listeners.ScrollChangeListener
import ui.enableEdgeToEdge
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import io.noties.markwon.Markwon

/**
 * Has no fields beyond the binding and the extra flag; all behaviour is set up in onCreate.
 */
class PrivacyActivity : ActivityInjectionBase(15) {
    lateinit var binding: ActivityLayoutBinding
    /**
     * Set from the "intentFrom" extra in onCreate; it stays false when the extra is absent.
     */
    var openedFromIntent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated without a parent and attached only by setContentView below.
        val view = layoutInflater.inflate(2131558447, null, false)
        // Tracks the ID being checked, so the throw at the end names the first view that was not
        // found.
        var missingId = 2131361906
        val primaryView = ViewBindings.findChildViewById<MaterialButton>(view, 2131361906)
        if (primaryView != null) {
            missingId = 2131361907
            val bottomBar = ViewBindings.findChildViewById<RelativeLayout>(view, 2131361907)
            if (bottomBar != null) {
                missingId = 2131361909
                if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131361909) != null) {
                    missingId = 2131361911
                    val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361911)
                    if (secondaryButton != null) {
                        missingId = 2131361912
                        val secondaryView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131361912)
                        if (secondaryView != null) {
                            missingId = 2131361913
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361913) != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                missingId = 2131362525
                                val mainView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362525)
                                if (mainView != null) {
                                    missingId = 2131362692
                                    val footerView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362692)
                                    if (footerView != null) {
                                        // Reached only when all eight child lookups succeed. Six
                                        // of those views, plus root, are stored, and the trailing
                                        // 2 is passed as given.
                                        binding = ActivityLayoutBinding(
                                            root,
                                            primaryView,
                                            bottomBar,
                                            secondaryButton,
                                            secondaryView,
                                            mainView,
                                            footerView,
                                            2
                                        )
                                        setContentView(root)
                                        // Pads root by the system bar insets because edge-to-edge
                                        // drawing otherwise puts content under them. The insets
                                        // are returned unconsumed.
                                        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                                            insets
                                        }

                                        (binding.secondaryView as NestedScrollView).viewTreeObserver
                                            .addOnScrollChangedListener(ScrollChangeListener(this, 2))

                                        (binding.secondaryButton as MaterialButton)
                                            .setOnClickListener(PrivacyClickListener(this, 0))
                                        // A missing extra reads as false, which relabels the
                                        // primary button with accept_and_continue.
                                        openedFromIntent = intent.getBooleanExtra("intentFrom", false)
                                        if (!openedFromIntent) {
                                            (binding.primaryView as MaterialButton).text = getString(R.string.accept_and_continue)
                                        }
                                        (binding.primaryView as MaterialButton)
                                            .setOnClickListener(PrivacyClickListener(this, 1))
                                        (binding.footerView as AppCompatTextView)
                                            .setOnClickListener(PrivacyClickListener(this, 2))
                                        // assets.open throws IOException if the asset is missing.
                                        // use closes the reader, and with it the stream, after the
                                        // whole file is read on the calling thread.
                                        val inputStream = assets.open("privacy.md")
                                        val markdown = inputStream.bufferedReader().use { it.readText() }
                                        // Markwon parses the markdown text and sets the rendered
                                        // result on the main text view.
                                        Markwon.create(this).setMarkdown(binding.mainView as MaterialTextView, markdown)
                                        // Returning here skips the throw, which runs only after a
                                        // failed lookup.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name in package:type/name form makes the exception message point to the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
