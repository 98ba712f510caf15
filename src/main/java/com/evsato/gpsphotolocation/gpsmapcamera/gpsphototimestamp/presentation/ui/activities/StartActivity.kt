package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.StartNavigationCoroutine
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding.ActivityStartBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.enableTransparentEdgeToEdge

class StartActivity : ActivityInjectionBase(18) {

    private lateinit var binding: ActivityStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransparentEdgeToEdge()
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Full-screen splash: keep the system bars hidden
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Insets changes can bring the bars back, so they are hidden again on every dispatch
        // before normal inset handling continues.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            ViewCompat.onApplyWindowInsets(view, insets)
        }

        Timber.tag("customProcess").d("moveToNextActivity")
        // The splash wait runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed first and no navigation happens then.
        lifecycleScope.launch {
            // Routes on after the splash wait: onboarding on a first launch, the privacy policy
            // until it is accepted, then home.
            StartNavigationCoroutine(this@StartActivity).run()
        }
    }
}
