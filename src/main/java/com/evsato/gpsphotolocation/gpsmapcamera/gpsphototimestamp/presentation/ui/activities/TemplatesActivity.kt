/*
 * Shows five horizontal template rows and opens a full-screen pager for the tapped template. Each
 * row has its own TemplateAdapter. On a tap, that row's lambda copies the adapter's current list
 * and the tapped item's position into TemplatesFullActivity's companion fields, then starts that
 * activity, so the fields must be written before openFullActivity runs. The activity listens to
 * sharedPref from onCreate until onDestroy and refills every row whenever any preference changes.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.adapters.TemplateAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ActivityInjectionBase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding.ActivityTemplatesBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.enableEdgeToEdge

/**
 * The activity is itself the preference listener, so `this` is what gets registered in onCreate
 * and unregistered in onDestroy.
 */
class TemplatesActivity : ActivityInjectionBase(20),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: ActivityTemplatesBinding
    /**
     * All five adapters are assigned in onCreate, and onSharedPreferenceChanged reads every one of
     * them, so each must be set before a change is handled.
     */
    private lateinit var adapterFully: TemplateAdapter
    private lateinit var adapterMinimal: TemplateAdapter
    private lateinit var adapterFixed: TemplateAdapter
    private lateinit var adapterPremium: TemplateAdapter
    private lateinit var adapterLogoSpecific: TemplateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityTemplatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Paired with the unregister in onDestroy, so preference changes stop reaching this
        // activity once it is gone.
        sharedPref.registerOnSharedPreferenceChangeListener(this)
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        // Setup RecyclerViews with adapters
        adapterFully = TemplateAdapter({ templateItem: TemplateItem ->
            TemplatesFullActivity.templateList = adapterFully.getTemplates()
            // The position comes from indexOf on that same list. For example, tapping the third
            // item gives currentIndex 2, which the full screen shows as "3 / n".
            TemplatesFullActivity.currentIndex = adapterFully.getTemplates().indexOf(templateItem)
            openFullActivity()
        }, sharedPref)

        adapterMinimal = TemplateAdapter({ templateItem: TemplateItem ->
            TemplatesFullActivity.templateList = adapterMinimal.getTemplates()
            TemplatesFullActivity.currentIndex = adapterMinimal.getTemplates().indexOf(templateItem)
            openFullActivity()
        }, sharedPref)

        adapterFixed = TemplateAdapter({ templateItem: TemplateItem ->
            TemplatesFullActivity.templateList = adapterFixed.getTemplates()
            TemplatesFullActivity.currentIndex = adapterFixed.getTemplates().indexOf(templateItem)
            openFullActivity()
        }, sharedPref)

        adapterPremium = TemplateAdapter({ templateItem: TemplateItem ->
            TemplatesFullActivity.templateList = adapterPremium.getTemplates()
            TemplatesFullActivity.currentIndex = adapterPremium.getTemplates().indexOf(templateItem)
            openFullActivity()
        }, sharedPref)

        adapterLogoSpecific = TemplateAdapter({ templateItem: TemplateItem ->
            TemplatesFullActivity.templateList = adapterLogoSpecific.getTemplates()
            TemplatesFullActivity.currentIndex = adapterLogoSpecific.getTemplates().indexOf(templateItem)
            openFullActivity()
        }, sharedPref)

        binding.recyclerFully.apply {
            // The row's bounds do not depend on its items, so replacing the list does not make the
            // RecyclerView re-measure itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterFully
        }
        // Each row is filled right after its adapter is attached. The same five calls are repeated
        // in onSharedPreferenceChanged, so the two places must stay in step.
        adapterFully.setTemplates(com.facebook.imagepipeline.nativecode.b.j(sharedPref))

        binding.recyclerMinimal.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterMinimal
        }
        adapterMinimal.setTemplates(com.facebook.imagepipeline.nativecode.b.q(sharedPref))

        binding.recyclerFixed.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterFixed
        }
        adapterFixed.setTemplates(com.facebook.imagepipeline.nativecode.b.i(sharedPref))

        binding.recyclerPremium.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterPremium
        }
        adapterPremium.setTemplates(com.facebook.imagepipeline.nativecode.b.r(sharedPref))

        binding.recyclerLogoSpecific.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterLogoSpecific
        }
        adapterLogoSpecific.setTemplates(com.facebook.imagepipeline.nativecode.b.p(sharedPref))
    }

    /**
     * Undoes the registration made in onCreate. A reload that was already launched is cancelled
     * along with lifecycleScope when the activity is destroyed.
     */
    override fun onDestroy() {
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The key is ignored, so a change to any preference reloads all five rows. Launching in
        // lifecycleScope on the main dispatcher keeps the adapter updates on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            // Reload every row so the selected-template state is redrawn
            adapterFully.setTemplates(com.facebook.imagepipeline.nativecode.b.j(sharedPref))
            adapterMinimal.setTemplates(com.facebook.imagepipeline.nativecode.b.q(sharedPref))
            adapterFixed.setTemplates(com.facebook.imagepipeline.nativecode.b.i(sharedPref))
            adapterPremium.setTemplates(com.facebook.imagepipeline.nativecode.b.r(sharedPref))
            adapterLogoSpecific.setTemplates(com.facebook.imagepipeline.nativecode.b.p(sharedPref))
        }
    }

    /**
     * No extras go into the intent. The target reads the list and index from the companion fields
     * that the tap lambda set just before this call.
     */
    fun openFullActivity() {
        val intent = Intent(this@TemplatesActivity, TemplatesFullActivity::class.java)
        startActivity(intent)
    }
}
