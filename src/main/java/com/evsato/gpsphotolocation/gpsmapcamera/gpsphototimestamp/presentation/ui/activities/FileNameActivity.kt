/*
 * Shows the file-name parts from ImageFileUtils.getFileNameOrder(sharedPref) in a touch-handled
 * list, with a preview of the name that ImageFileUtils.buildFileName makes from the adapter's
 * current items. The activity listens to its own preferences, so a change to "customNote" or
 * "fileCustomName" reloads the list and then the preview. It also observes its own lifecycle, and
 * those callbacks pause, resume and destroy the optional banner AdView and remove the preference
 * listener. The banner is built only when adManager.canShowBanner allows it.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.adapters.SelectionAdapter
import app.feature.dispatch.AdLoadListener
import app.ads.BannerAdListener
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.gallery.ActivityInjectionBase
import callbacks.FileNameTouchCallback
import app.ui.callbacks.FunctionObserver2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.inappmessaging.internal.n_2
import app.ads2.AdManager
import app.callbacks2.ItemClickHandler
import app.callbacks2.OnSuccessCallback
import imaging.ImageFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ItemSelectHandler
import ui.enableEdgeToEdge
import app.util.gone
import app.util.visible
import viewbinding.FileNameBinding as ItemBinding
import app.timestamp.TimestampViewModel as FileNameViewModel

class FileNameActivity : ActivityInjectionBase(5),
    View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, DefaultLifecycleObserver {

    lateinit var binding: ItemBinding
    /**
     * refreshFileName reads adapter.items, so the adapter must be loaded before any preview
     * refresh.
     */
    lateinit var adapter: SelectionAdapter
    private val viewModel: FileNameViewModel by viewModels()
    /**
     * This stays null when no banner is shown, so the lifecycle callbacks' safe calls then do
     * nothing.
     */
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The explicit super picks the Activity's onCreate(Bundle) over the observer interface's
        // onCreate(LifecycleOwner).
        super<ActivityInjectionBase>.onCreate(savedInstanceState)
        // Adding this activity as its own observer means the onResume, onPause and
        // onDestroy(owner) overrides below run on its lifecycle events.
        lifecycle.addObserver(this)
        enableEdgeToEdge()
        binding = ItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, n_2(17))

        binding.toolbar.back.setOnClickListener(this)

        viewModel.updateState.observe(this, FunctionObserver2(0) { OnSuccessCallback(11)(it) })

        adapter = SelectionAdapter(ArrayList(), ItemSelectHandler(this, 2), ItemClickHandler(this, 7))
        binding.method.layoutManager = LinearLayoutManager(this)
        binding.method.adapter = adapter

        val itemTouchHelper = ItemTouchHelper(FileNameTouchCallback(this))
        itemTouchHelper.attachToRecyclerView(binding.method)

        // The list is filled and the preview built before the listener is registered, so the first
        // render does not rely on a preference change.
        adapter.updateItems(ImageFileUtils.getFileNameOrder(sharedPref))
        refreshFileName()
        sharedPref.registerOnSharedPreferenceChangeListener(this)

        if (adManager.canShowBanner(this)) {
            binding.requestBody.container.visible()
            binding.requestBody.shimmer.startShimmer()
            val bannerAdId = sharedPref.bannerAdId!!
            adView = AdView(this)
            adView!!.adUnitId = bannerAdId
            adView!!.setAdSize(AdManager.getAdaptiveBannerSize(this))
            // Clearing the frame first leaves exactly one AdView inside it.
            binding.requestBody.adFrame.removeAllViews()
            binding.requestBody.adFrame.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView!!.loadAd(adRequest)
            adView!!.adListener = BannerAdListener(this, 3)
        } else {
            binding.requestBody.container.gone()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        adView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        adView?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
        adView?.destroy()
    }

    override fun onClick(v: View?) {
        if (v == binding.toolbar.back) {
            // When isRoiGpsCamera is set, leaving goes through the interstitial and
            // AdLoadListener, and finish is not called here. Otherwise the activity closes at
            // once.
            if (sharedPref.isRoiGpsCamera) {
                adManager.showInterstitial(this, AdLoadListener(this, 1))
            } else {
                finish()
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Rebuild the list and the file name preview when a name-related preference changes
        if (key == "customNote" || key == "fileCustomName") {
            // The reload touches the adapter and views, so it runs on Dispatchers.Main inside
            // lifecycleScope, which is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter.updateItems(ImageFileUtils.getFileNameOrder(sharedPref))
                refreshFileName()
            }
        }
    }

    fun refreshFileName() {
        // The name follows the adapter's current item order, so a reordered list changes the
        // preview once this runs.
        val fileName: String = ImageFileUtils.buildFileName(
            adapter.items,
            sharedPref
        )
        binding.client.setText(fileName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
