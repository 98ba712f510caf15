/*
 * Runs the edit screen. onCreate inflates the layout, checks its required children, wraps them in
 * a ColorPickerBinding, and wires up the toolbar, the two FABs, the camera, a three-column image
 * grid and an optional banner ad. The activity also observes its own lifecycle, so on each resume
 * the LifecycleOwner callbacks resume the ad, open the camera and swap in the saved template
 * fragment, and on pause they pause the ad. The Activity onPause closes the camera. The two result
 * launchers send their results to EditResultCallback with codes 0 and 1.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import bindings.AdContainerBinding
import app.callbacks2.ItemClickHandler
import bindings.ColorPickerBinding
import kotlinx.coroutines.launch
import app.ads.BannerAdListener
import app.ads2.AdManager
import app.adapters.MediaAdapter
import app.gallery.ActivityInjectionBase
import app.overlay.WatermarkTemplateFragment
import app.recycler.GridSpacingDecoration
import app.ui.callbacks.EditResultCallback
import app.ui.callbacks.loadSelectedTemplate
import app.ui.callbacks.ToolbarClickListener
import app.util.gone
import app.util.visible
import settings.TemplateItem2
import ui.enableEdgeToEdge

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomFab
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.otaliastudios.cameraview.CameraView

class EditActivity : ActivityInjectionBase(2), DefaultLifecycleObserver {

    /**
     * Registered in a property initializer, so it is set up during construction before the
     * activity starts, as the result API requires. The user may pick up to 10 media items, and the
     * result goes to EditResultCallback with code 0.
     */
    val pickImagesLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(10),
            EditResultCallback(this, 0)::onActivityResult
        )

    lateinit var binding: ColorPickerBinding

    lateinit var mediaRepository: MediaRepository
    lateinit var editImagesAdapter: MediaAdapter

    var imageUri: Uri? = null

    /**
     * Created only when adManager allows a banner, so every later ad call checks it for null
     * first.
     */
    var adView: AdView? = null

    val selectedItems = ArrayList<Uri>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super<ActivityInjectionBase>.onCreate(savedInstanceState)
        // Registering itself makes the DefaultLifecycleObserver onResume, onPause and onDestroy
        // overrides run as this activity's lifecycle changes.
        lifecycle.addObserver(this)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131558432, null, false)

        // Fails like generated view binding code when a required child view is absent
        fun missingView(id: Int): Nothing {
            // Because the return type is Nothing, each elvis fallback below type-checks and every
            // kept lookup result is non-null; the message carries the resource name of the missing
            // ID.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val firstFab = ViewBindings.findChildViewById<CustomFab>(view, 2131361875)
            ?: missingView(2131361875)
        val secondFab = ViewBindings.findChildViewById<CustomFab>(view, 2131361876)
            ?: missingView(2131361876)
        val cameraView = ViewBindings.findChildViewById<CameraView>(view, 2131362037)
            ?: missingView(2131362037)
        val templateContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362324)
            ?: missingView(2131362324)
        // This lookup and the other unassigned ones below only confirm the view exists; the result
        // is dropped, but a missing view still throws.
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131362327)
            ?: missingView(2131362327)
        val adContainerView = ViewBindings.findChildViewById<View>(view, 2131362497)
            ?: missingView(2131362497)
        val adContainer = AdContainerBinding.bind(adContainerView)
        val root = view as ConstraintLayout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362630)
            ?: missingView(2131362630)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362631)
            ?: missingView(2131362631)
        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362632)
            ?: missingView(2131362632)
        val imagesList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362727)
            ?: missingView(2131362727)
        val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, 2131363015)
            ?: missingView(2131363015)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131363017)
            ?: missingView(2131363017)
        binding = ColorPickerBinding(
            root, firstFab, secondFab, cameraView, templateContainer,
            adContainer, contentLayout, imagesList, toolbar, 1
        )

        setContentView(root)

        // Since content draws edge to edge, the root is padded by the system bar insets so it
        // stays clear of the status and navigation bars; the insets are returned unchanged to the
        // framework.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root as ConstraintLayout
        ) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        (binding.toolbar as CustomToolbar).getBack().setOnClickListener(ToolbarClickListener(this, 0))
        (binding.toolbar as CustomToolbar).getEndIcon().visible()
        (binding.toolbar as CustomToolbar).getEndIcon().setImageResource(R.drawable.ic_photo_gallery)
        (binding.toolbar as CustomToolbar).getEndIcon().setOnClickListener(ToolbarClickListener(this, 1))

        (binding.secondFab as CustomFab).getFab().setOnClickListener(ToolbarClickListener(this, 2))
        (binding.firstFab as CustomFab).getFab().setOnClickListener(ToolbarClickListener(this, 3))

        locationHelper.startLocationUpdates()

        (binding.cameraView as CameraView).setLifecycleOwner(this)

        editImagesAdapter = MediaAdapter(ItemClickHandler(this,6))


        val layoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(
                this, 3
            )
        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(editImagesAdapter)
        // The grid spacing is 2 dp converted to pixels and truncated: a density of 2.75 gives 5.5,
        // so 5 px between items.
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                (2 * resources.displayMetrics.density).toInt()
            )
        )


        // If a banner is allowed, the ad layout is shown with its shimmer running while the
        // request loads; otherwise the whole ad layout is hidden.
        if (adManager.canShowBanner(this)) {
            ((binding.adContainer as AdContainerBinding).adLayout as ConstraintLayout).visible()

            ((binding.adContainer as AdContainerBinding).shimmerLayout as ShimmerFrameLayout).startShimmer()

            val adUnitId: String = sharedPref.bannerAdId.orEmpty()
            adView = AdView(this)
            // The unit ID and the adaptive size are both set before loadAd, as the Mobile Ads SDK
            // requires for an AdView.
            adView!!.setAdUnitId(adUnitId)
            adView!!.setAdSize(AdManager.getAdaptiveBannerSize(this))


            ((binding.adContainer as AdContainerBinding).adFrame as FrameLayout).removeAllViews()

            // Add the AdView to the FrameLayout
            ((binding.adContainer as AdContainerBinding).adFrame as FrameLayout).addView(adView)
            // The frame was emptied just before, so it holds only this new AdView.
            val adRequest = AdRequest.Builder().build()
            adView!!.loadAd(adRequest)
            adView!!.setAdListener(BannerAdListener(this, 2))
        } else {
            ((binding.adContainer as AdContainerBinding).adLayout as ConstraintLayout).gone()
        }
    }

    /**
     * Observer callback for the destroy event; releases the banner if one was created.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        if (adView != null) {
            adView!!.destroy()
        }
    }

    /**
     * The Activity pause closes the camera, while the observer onPause below pauses the ad, so
     * both run on each pause.
     */
    override fun onPause() {
        super<ActivityInjectionBase>.onPause()
        (binding.cameraView as CameraView).close()
    }

    /**
     * Runs on every resume, not just the first: it resumes the banner, reopens the camera and
     * re-reads sharedPref.selectedTemplate, so a changed saved template takes effect when the
     * screen comes back.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        if (adView != null) {
            adView!!.resume()
        }
        (binding.cameraView as CameraView).open()

        // Load saved template
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val selectedTemplateId = sharedPref.selectedTemplate

        // Takes the first entry from b.c() whose id equals the saved id. If none matches, it falls
        // back to id 101 with a new WatermarkTemplateFragment, so the container always gets a
        // fragment.
        val templateItem2 = com.facebook.imagepipeline.nativecode.b.c()
            .firstOrNull { it.id == selectedTemplateId }
            ?: TemplateItem2(101, WatermarkTemplateFragment())

        val selectedFragment = templateItem2.fragment

        // Replacing rather than adding keeps a single template fragment in the container across
        // repeated resumes; commit schedules the change rather than applying it at once.
        transaction.replace((binding.templateContainer as FrameLayout).id, selectedFragment,null )
        transaction.commit()
        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch { loadSelectedTemplate(this@EditActivity) }
    }

    /**
     * Observer pause event; pauses the banner when one exists.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        if (adView != null) {
            adView!!.pause()
        }
    }

    companion object {
        const val defaultCode = 0
    }

    /**
     * Also a property initializer, so it is registered during construction despite sitting after
     * the companion; the TakePicture success result goes to EditResultCallback with code 1.
     */
    val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            EditResultCallback(this, 1)::onActivityResult
        )


}
