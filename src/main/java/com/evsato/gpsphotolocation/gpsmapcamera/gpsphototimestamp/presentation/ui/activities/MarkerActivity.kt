/*
 * Shows the bundled marker icons in a four-column grid plus one card for a picture from the phone,
 * and stores the choice in SharedPref. onCreate marks the stored icon in the adapter, selects the
 * picture card when the stored marker is a picture, and loads that picture through
 * loadMarkerImage. The picker result and the loaded bitmap go to callback objects that receive
 * this activity. The activity listens to preference changes from onCreate to onDestroy and hands
 * each changed key to markerIconCoroutine on the lifecycle scope.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MarkerAdapter
import app.callbacks2.BitmapEncoder
import app.callbacks2.ItemClickHandler
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.ActivityCallbacks
import app.ui.callbacks.MarkerActionProvider
import app.ui.callbacks.MarkerClickListener
import app.ui.callbacks.markerIconCoroutine
import app.util.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch
import ui.enableEdgeToEdge

/**
 * Marker icon picker: one of the bundled icons (stored as its index in markerIcons) or a picture
 * from the phone (stored as a bitmap, with markerIcon set to CUSTOM_MARKER). The choice is stored
 * only by saveMarkerSettings, which users without premium reach through the reward sheet.
 */
class MarkerActivity : ActivityInjectionBase(9), SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var binding: Binding
    lateinit var markerAdapter: MarkerAdapter

    /** The picked picture, encoded, until it is saved as the marker. */
    var lastBitmap: String? = null

    /**
     * Registered as a property, so it exists before the activity starts, as the result API
     * requires. The picked Uri, or null when the user backs out, goes to ActivityCallbacks kind 1.
     */
    val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityCallbacks(this, 1) as ActivityResultCallback<Uri?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = Binding(layoutInflater.inflate(R.layout.activity_marker, null))
        setContentView(binding.root)
        binding.toolbar.title.text = getString(R.string.marker_icon)
        binding.toolbar.back.setOnClickListener(MarkerClickListener(this, 0))

        markerAdapter = MarkerAdapter(markerIcons, MarkerActionProvider(this, 1))
        // The stored value goes straight into the adapter. When it is CUSTOM_MARKER it is not an
        // index of the six icons, and the picture card is chosen below instead.
        markerAdapter.selectedPosition = sharedPref.markerIcon
        binding.markerList.layoutManager = GridLayoutManager(this, 4)
        binding.markerList.adapter = markerAdapter

        binding.colorSwatch.setOnClickListener(MarkerClickListener(this, 1))
        // A stored picture marker starts with its card chosen.
        if (sharedPref.markerIcon == CUSTOM_MARKER) binding.colorSwatch.callOnClick()
        binding.pickButton.setOnClickListener(MarkerClickListener(this, 2))
        binding.saveButton.setOnClickListener(MarkerClickListener(this, 3))
        loadMarkerImage()
        // Registered once the views are set up. onDestroy removes the listener, so the preferences
        // stop calling into a destroyed screen.
        sharedPref.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key is skipped. Each other key starts its own coroutine, which is cancelled when
        // the activity is destroyed.
        if (key != null) lifecycleScope.launch { markerIconCoroutine(key, this@MarkerActivity) }
    }

    /** Loads the picture stored under markerUriImg, if any, into the custom marker card. */
    fun loadMarkerImage() {
        // An unset or empty stored value ends the method here, leaving the card without a picture
        // and the progress indicator untouched.
        val uri = sharedPref.markerUriImg?.takeIf { it.isNotEmpty() } ?: return
        binding.progressIndicator.visible()
        val onBitmap = ItemClickHandler(this, 9)
        // The request asks Glide for a bitmap sized to MARKER_SIZE on each side and passes it
        // straight on to the handler. onLoadCleared has nothing to release, because the target
        // does not hold the bitmap.
        Glide.with(this).asBitmap().load(Uri.parse(uri)).override(MARKER_SIZE, MARKER_SIZE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onBitmap.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Stores the chosen marker: the selected icon's index, or the picked picture while no icon is
     * selected (position -1).
     */
    fun saveMarkerSettings() {
        // Position -1 means no grid icon is selected. If no picture has been picked yet
        // (lastBitmap is null), nothing is stored.
        if (markerAdapter.selectedPosition == -1) {
            val bitmap = lastBitmap ?: return
            sharedPref.markerBitmap = bitmap
            sharedPref.markerIcon = CUSTOM_MARKER
        } else if (markerAdapter.selectedPosition in markerIcons.indices) {
            sharedPref.markerIcon = markerAdapter.selectedPosition
        }
    }

    /** The views of activity_marker. contentView is the custom marker card, as colorSwatch. */
    class Binding(val root: View) {
        /**
         * The cast requires the root of activity_marker to be a ConstraintLayout, or it throws
         * ClassCastException.
         */
        val rootLayout: ConstraintLayout = root as ConstraintLayout
        val toolbar: CustomToolbar = root.findViewById(R.id.markerToolbar)
        val markerList: RecyclerView = root.findViewById(R.id.markerList)
        val colorSwatch: ConstraintLayout = root.findViewById(R.id.markerCustomCard)
        val contentView: ConstraintLayout get() = colorSwatch
        val imageView: ShapeableImageView = root.findViewById(R.id.markerCustomImage)
        val progressIndicator: CircularProgressIndicator = root.findViewById(R.id.markerProgress)
        val indicatorView: AppCompatImageView = root.findViewById(R.id.markerSaved)
        val pickButton: MaterialButton = root.findViewById(R.id.markerPick)
        val saveButton: MaterialButton = root.findViewById(R.id.markerSave)
    }

    companion object {
        /** markerIcon's value while the marker is a picture (markerBitmap) instead of an icon. */
        const val CUSTOM_MARKER = -1542
        /**
         * The side length in pixels that loadMarkerImage requests for the stored picture.
         */
        private const val MARKER_SIZE = 96

        /** The bundled marker icons; SharedPref.markerIcon holds an index into this list. */
        val markerIcons: List<Int> = listOf(
            R.drawable.marker1, R.drawable.marker2, R.drawable.marker3,
            R.drawable.marker4, R.drawable.marker5, R.drawable.marker6
        )
    }
}
