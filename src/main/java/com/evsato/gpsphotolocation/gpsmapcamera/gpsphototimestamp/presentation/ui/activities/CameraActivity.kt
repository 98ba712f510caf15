/*
 * Runs the camera screen. It shows a live preview with a template overlay fragment, lets the user
 * cycle flash, timer and aspect ratio, and takes photos, snapshots or video. onCreate wires the
 * camera view, seek bars, mode selector and listeners to numbered helper objects that call back
 * into this activity's public fields and methods. The activity also observes its own lifecycle:
 * onResume swaps in the template fragment and checks permissions and location, and onPause and
 * onDestroy undo the resume and create steps. startCapture, takePhoto and adjustPreviewLayout read
 * captureMode, videoMode, timerIndex, isHorizontalMode and aspectRatio, so those fields must be
 * current before the call.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.core.CameraActivityBinding
import permissions.PermissionManager
import app.gallery.ActivityInjectionBase
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.location.LocationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import app.ui.callbacks.CameraActionHandler
import app.ui.callbacks.CameraCallbacks
import app.ui.callbacks.CameraEventListener
import app.ui.callbacks.CameraGestureListener
import app.ui.callbacks.CameraRatioApply
import app.ui.callbacks.ActivityCountdownTimer
import app.ui.callbacks.LocationSettingsHandler
import camera.IntentLauncherCallback
import app.ui.callbacks.PreferenceChangeJob
import app.ui.callbacks.FunctionObserver2
import app.ui.callbacks.SeekBarChangeHandler
import app.ui.callbacks.VideoRecorder
import app.ui.callbacks.SaveBitmapCoroutine2
import app.adapters.SelectorAdapter
import app.screens.NoteInputFragment
import app.overlay.Template2Fragment2
import helpers.AspectRatio
import ui.SnackbarHelper
import ui.enableEdgeToEdge
import tasks.UpdateRunnable
import app.ui.support.CloseClickListener
import app.callbacks2.OnSuccessCallback
import app.ads2.AppOpenAdManager
import app.camera.setOnNewPositionListener
import animations.createPulseAnimator
import effects.fadeOutAndShrink
import effects.shrinkView
import app.util.dpToPx
import app.util.gone
import app.util.invisible
import app.util.MarginUtils
import app.util.visible
import gestures.GestureTouchListener
import settings.TemplateItem2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CameraActivity : ActivityInjectionBase(1), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, DefaultLifecycleObserver {
    lateinit var binding: CameraActivityBinding
    /**
     * Selects the capture path: 1 sends startCapture to video recording, 2 makes takePhoto use
     * takePicture, and any other value uses takePictureSnapshot.
     */
    var captureMode = 0
    /**
     * Countdown length in seconds, or -1 for no timer. The timer button cycles it -1 → 3 → 5 → 10
     * → -1.
     */
    var timerIndex  = -1
    var videoMode = false
    var rotateAnimation: Animation? = null
    var animator: ValueAnimator? = null
    @Inject
    lateinit var mediaRepository: MediaRepository
    var selectedItem: MediaItemObj? = null
    @Inject
    lateinit var permissionManager: PermissionManager
    /**
     * Read from the "BackMethod" intent extra. When it is true, leaving from the photo screen
     * opens HomeActivity before finishing.
     */
    var backMethod = false
    var previewScale = 0f
    val zoomStep = 0.1f
    /**
     * Bound to the main looper, so updateRunnable, posted in onCreate, runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val updateRunnable = UpdateRunnable(this, 10)
    var items: ArrayList<Any>? = null
    /**
     * Loaded from sharedPref in onCreate. It stays -1 until then.
     */
    var customNumberAddress = -1L

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            CameraCallbacks(this)
        )

    /**
     * Set to true once a countdown has been started by startCapture.
     */
    var isCountingDown = false
    var lastTouchY = 0f
    /**
     * Read by adjustPreviewLayout to choose between the landscape layout (fixed size, centred, no
     * margins) and the portrait one.
     */
    var isHorizontalMode = false
    var isPaused = false
    /**
     * Kept as a field so onDestroy can remove the same instance it added in onCreate.
     */
    val cameraListener = CameraEventListener(this)

    /**
     * Used when sharedPref.cameraFrame is null. Otherwise onCreate replaces it with the saved
     * value.
     */
    var aspectRatio = AspectRatio.RATIO_16_9

    // Camera state kept for CameraEventListener: the sizes the opened camera offers, whether the
    // CAMERA1 fallback was taken, and the icons' current rotation in degrees.
    var pictureSizes: ArrayList<com.otaliastudios.cameraview.size.Size>? = null
    var isFallbackEngine = false
    var currentRotation = 0f

    /** True while a taken picture is being stamped and saved (the thumbnail pulses meanwhile). */
    @Volatile
    var isSaving = false

    /** Stamps the picture with the overlay, saves it with its EXIF data and adds it to the gallery. */
    suspend fun saveBitmap(bitmap: android.graphics.Bitmap) {
        // Raised before the save starts. The finally block lowers it again whether the save
        // succeeds, throws, or the coroutine is cancelled; cancellation arrives as a
        // CancellationException, which this catch also logs.
        isSaving = true
        try {
            SaveBitmapCoroutine2(bitmap, this).saveBitmap()
        } catch (e: Exception) {
            Timber.tag("saveBitmap").e(e, "photo not saved")
        } finally {
            isSaving = false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super<ActivityInjectionBase>.onCreate(bundle)
        // Registers the activity as its own lifecycle observer. This is what routes the onPause,
        // onResume and onDestroy(owner) overrides below.
        lifecycle.addObserver(this)
        enableEdgeToEdge()
        binding = CameraActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        // Insets are handled by CameraCallbacks rather than by padding set here, because
        // edge-to-edge was enabled above.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CameraCallbacks(this))
        locationHelper.startLocationUpdates()
        // AspectRatio.valueOf throws IllegalArgumentException if the stored string is not exactly
        // an enum constant name.
        sharedPref.cameraFrame?.let {
            aspectRatio = AspectRatio.valueOf(it)
        }
        // Sets the aspect button icon to the ratio currently in force. onClick keeps the same rule
        // after each change.
        when (aspectRatio) {
            AspectRatio.RATIO_1_1 -> {
                binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_square)
            }

            AspectRatio.RATIO_16_9 -> {
                binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_16_9)
            }

            AspectRatio.RATIO_4_3 -> {
                binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_4_3)
            }

            AspectRatio.RATIO_FULL -> {
                binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_full)
            }
        }
        customNumberAddress = sharedPref.customNumberAddress
        sharedPref.isUseCustomData
        // Back presses are routed to setupUi. Depending on state, that either finishes the
        // activity or triggers a capture.
        onBackPressedDispatcher.addCallback(this) { setupUi() }
        rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_switch)
        // Three labels for the mode selector. The selector's position changes are reported to
        // CameraCallbacks.
        val listOf = ArrayList<String>(listOf()).apply {
            add(constants.context.getString(R.string.photo_capture_))
            add(
                constants.context.getString(
                    R.string.shortcut_take_photo_title
                )
            )
            add(constants.context.getString(R.string.shortcut_take_selfie))

        }

        val selectorAdapter = SelectorAdapter(
            listOf,
            CloseClickListener(this, 6)
        )
        binding.topBar.modeSelector.apply {
            adapter = selectorAdapter
            setOnNewPositionListener(CameraCallbacks(this@CameraActivity))
        }


        // Flash always starts OFF here, the first state of the flash button's cycle.
        val mode = Flash.OFF
        binding.cameraView.flash = mode
        updateGrid()
        val cameraGridColor: Int = sharedPref.cameraGridColor
        binding.cameraView.setGridColor(cameraGridColor)
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(cameraListener)
        binding.cameraView.mode = Mode.PICTURE
        // Both scroll directions are mapped to no camera action, so drags are left to the touch
        // listener installed at the end of onCreate.
        binding.cameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.NONE)
        binding.cameraView.mapGesture(Gesture.SCROLL_HORIZONTAL, GestureAction.NONE)
        // Maps the stored audio code: 1 → ON, 0 → OFF, 2 → MONO, and any other value → STEREO.
        binding.cameraView.audio = when (sharedPref.cameraAudio) {
            1 -> Audio.ON
            0 -> Audio.OFF
            2 -> Audio.MONO
            else -> Audio.STEREO
        }
        binding.cameraView.setOnClickListener(this)
        listOf(
            binding.controls.grid,
            binding.controls.ratio,
            binding.controls.settings,
            binding.controls.timer,
            binding.controls.aspect,
            binding.controls.flash
        ).forEach { it.setOnClickListener(this) }

        listOf(
            binding.topBar.thumbnail,
            binding.topBar.captureIcon,
            binding.topBar.shutter,
        ).forEach { it.setOnClickListener(this) }

        backMethod = intent.getBooleanExtra("BackMethod", backMethod)
        // The two seek bars share one handler class. The second argument tells
        // SeekBarChangeHandler which bar it serves.
        binding.seekBarTwoWay.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 0))
        binding.seekBarOneWay.setOnSeekBarChangeListener(
            SeekBarChangeHandler(
                this,
                1
            )
        )
        // Each location value published by locationHelper is passed to OnSuccessCallback(10).
        locationHelper.publicLocation.observe(this, FunctionObserver2(0) { OnSuccessCallback(10)(it) })

        // The pulse animator for the thumbnail is created only once per instance.
        if (animator == null) {
            animator = binding.topBar.thumbnail.createPulseAnimator()
        }

        // Media is loaded only with storage permission. The mediaItem observer below is attached
        // either way, so it simply receives nothing until a load happens.
        if (permissionManager.hasStoragePermission()) {
            getMediaRepository().loadMediaItems()
        }

        getMediaRepository().mediaItem
            .observe(this, FunctionObserver2(0) { LocationSettingsHandler(this, 2)(it) })
        handler.post(updateRunnable)
        sharedPref.registerOnSharedPreferenceChangeListener(this)

        // Touches on the preview go through a GestureDetector driven by CameraGestureListener.
        binding.cameraView.apply {
            setOnTouchListener(
                GestureTouchListener(
                    GestureDetector(
                        this.context,
                        CameraGestureListener(this@CameraActivity)
                    ),
                    1
                )
            )
        }

    }



    /**
     * Back handler. In photo mode with the thumbnail showing, it finishes the activity, first
     * opening HomeActivity if backMethod is set. When the thumbnail is hidden
     * (setControlsVisible(false) hides it during a countdown) or in video mode, it calls
     * startCapture instead. For example, in video mode with captureMode 1, back stops the
     * recording.
     */
    override fun setupUi() {
        if (!videoMode) {
            if (binding.topBar.thumbnail.visibility == View.VISIBLE) {
                if (backMethod) {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
                finish()
                return
            }
        }
        startCapture()
    }

    /**
     * Handles only key-down events for the volume keys; everything else goes to super. The
     * volumeButtonAction preference decides the effect: 1 captures (or, while recording video,
     * acts like tapping captureIcon, which takes a snapshot), 2 moves seekBarOneWay by ±5, and 3
     * moves seekBarTwoWay by ±5. Any other value returns false without calling super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        val keyCode = event.keyCode
        val volumeButtonAction = sharedPref.volumeButtonAction
        val seekBarOneWay: ProgressBar = binding.seekBarOneWay
        val seekBarTwoWay: ProgressBar = binding.seekBarTwoWay
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        // Volume up raises the selected seek bar, volume down lowers it
        val step = if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) 5 else -5
        when (volumeButtonAction) {
            1 -> {
                if (videoMode && binding.cameraView.isTakingVideo) {
                    onClick(binding.topBar.captureIcon)
                    return true
                }
                startCapture()
                return true
            }

            2 -> {
                val newProgress = seekBarOneWay.progress.toFloat() + step
                // A step that would leave [0, max] is dropped rather than clamped. For example,
                // progress 98 with max 100 plus 5 gives 103, so nothing changes, yet the key is
                // still consumed.
                if (newProgress in 0f..seekBarOneWay.max.toFloat()) {
                    seekBarOneWay.progress = newProgress.toInt()
                }
                return true
            }

            3 -> {
                val newProgress = seekBarTwoWay.progress.toFloat() + step
                if (newProgress in 0f..seekBarTwoWay.max.toFloat()) {
                    seekBarTwoWay.progress = newProgress.toInt()
                    return true
                }
                return true
            }

            else -> return false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        when {
            view === binding.controls.flash -> {
                val currentFlash = binding.cameraView.flash
                // Cycles OFF → ON → AUTO → TORCH → OFF. The icon shown is the one for the new
                // mode.
                val (newFlash, newIcon) = when (currentFlash) {
                    Flash.OFF -> Flash.ON to R.drawable.ic_flash_on
                    Flash.ON -> Flash.AUTO to R.drawable.ic_flash_auto
                    Flash.AUTO -> Flash.TORCH to R.drawable.ic_flash_torch
                    Flash.TORCH -> Flash.OFF to R.drawable.ic_flash_off
                }

                binding.cameraView.flash = newFlash
                binding.controls.flash.fadeOutAndShrink(newIcon)
            }

            view === binding.controls.timer -> {
                val timerMap =
                    mapOf(
                        -1 to (3 to R.drawable.ic_timer_3),
                        3 to (5 to R.drawable.ic_timer_5),
                        5 to (10 to R.drawable.ic_timer_10),
                        10 to (-1 to R.drawable.ic_timer_off)
                    )
                // A timerIndex not in the map falls back to off (-1).
                val (nextTimer, newIcon) = timerMap[timerIndex] ?: (-1 to R.drawable.ic_timer_off)
                timerIndex = nextTimer
                binding.controls.timer.fadeOutAndShrink(newIcon)

            }

            view === binding.controls.grid -> {
                binding.controls.grid.fadeOutAndShrink(R.drawable.ic_grid)
                val intent = Intent(this, FolderNameActivity::class.java)
                // The folder screen, like settings and gallery below, is launched through
                // IntentLauncherCallback once the interstitial flow finishes. The third argument
                // differs per target.
                adManager.showInterstitial(this, IntentLauncherCallback(this, intent, 0))
            }

            view === binding.controls.ratio -> {
                binding.controls.ratio.fadeOutAndShrink(R.drawable.ic_ratio)
                // Opens the note input dialog with a null title and defaults off. Its result goes
                // to LocationSettingsHandler(this, 1).
                NoteInputFragment().apply {
                    callback = LocationSettingsHandler(this@CameraActivity, 1)
                    arguments = Bundle().apply {
                        putString("arg_title_name", null)
                        putBoolean("arg_is_use_default", false)
                    }
                }.also {
                    it.show(
                        supportFragmentManager
                    )
                }
            }

            view === binding.controls.aspect -> {

                // Cycles 1:1 → 4:3 → FULL → 16:9 → 1:1. Each branch shows the icon of the ratio it
                // switches to, and the new ratio is then applied to the preview.
                aspectRatio = when (aspectRatio) {
                    AspectRatio.RATIO_1_1 -> {
                        binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_4_3)
                        AspectRatio.RATIO_4_3
                    }

                    AspectRatio.RATIO_4_3 -> {
                        binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_full)
                        AspectRatio.RATIO_FULL
                    }

                    AspectRatio.RATIO_FULL -> {
                        binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_16_9)
                        AspectRatio.RATIO_16_9
                    }

                    AspectRatio.RATIO_16_9 -> {
                        binding.controls.aspect.fadeOutAndShrink(R.drawable.ic_square)
                        AspectRatio.RATIO_1_1
                    }
                }
                applyAspectRatio(aspectRatio)
            }

            view === binding.controls.settings -> {
                binding.controls.settings.fadeOutAndShrink(R.drawable.ic_settings)

                val intent = Intent(this, SettingsActivity::class.java)
                adManager.showInterstitial(this, IntentLauncherCallback(this, intent, 1))

            }

            view === binding.topBar.thumbnail -> {
                // The gallery opens only after the media observer has set selectedItem. Otherwise
                // the user gets a message.
                if (selectedItem != null) {
                    val intent = Intent(this, GalleryActivity::class.java)
                    adManager.showInterstitial(this, IntentLauncherCallback(this, intent, 2))
                } else {
                    SnackbarHelper.showBottomMessage(this, getString(R.string.no_files_selected))
                }
            }

            view === binding.topBar.shutter -> {
                startCapture()
            }

            view === binding.topBar.captureIcon -> {
                // While recording video, this button takes a still snapshot. When the camera is
                // idle in photo mode, it flips the camera instead.
                if (videoMode && binding.cameraView.isTakingVideo) {
                    binding.cameraView.takePictureSnapshot()
                    binding.topBar.captureIcon.shrinkView()
                } else {
                    if (!videoMode && !binding.cameraView.isTakingPicture
                        && !binding.cameraView.isTakingVideo
                    ) {
                        binding.topBar.captureIcon.apply {
                            // The camera is flipped at the same time as the spin starts, not after
                            // it. Resetting rotation to 0 at the end lets the next tap animate
                            // again, since animating to 360 from 360 would do nothing.
                            animate()
                                .rotation(360f)
                                .setDuration(300)
                                .withEndAction { rotation = 0f }
                            binding.cameraView.toggleFacing()

                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes onResume's work: location updates stop and the keep-screen-on flag set there is
     * cleared.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        locationHelper.stopLocationUpdates()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * Detaches everything onCreate attached that outlives a single resume: the media observer,
     * camera listeners, the preference listener and location updates.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        getMediaRepository().mediaItem.removeObservers(owner)
        binding.cameraView.removeCameraListener(cameraListener)
        binding.cameraView.clearCameraListeners()
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
        locationHelper.stopLocationUpdates()
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    /**
     * Runs on every resume. It replaces the overlay fragment with the one whose id matches
     * sharedPref.selectedTemplate, falling back to a TemplateItem2 with id 102 holding
     * Template2Fragment2. Permissions are checked before location: with any permission missing,
     * PermissionActivity is opened and the location check is skipped.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        supportFragmentManager.beginTransaction().apply {
            replace(binding.frameLayout.id, (com.facebook.imagepipeline.nativecode.b.c().firstOrNull {
                it.id == sharedPref.selectedTemplate
            } ?: TemplateItem2(
                102,
                Template2Fragment2()
            )).fragment, null)
            commit()
        }
        locationHelper.startLocationUpdates()
        binding.cameraView.setPlaySounds(sharedPref.isSound)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!permissionManager.hasPermissions()) startActivity(
            Intent(
                this,
                PermissionActivity::class.java
            )
        )
        else if (!LocationManagerCompat.isLocationEnabled(locationHelper.locationManager) && !AppOpenAdManager.isLoadingAppOpen)
            // The location settings check runs only when location is off and no app-open ad is
            // loading. Its two lambdas hand the outcome to CameraActionHandler(this, 2) and
            // LocationSettingsHandler(this, 0).
            locationHelper.checkSettings({ CameraActionHandler(this, 2)() }, { LocationSettingsHandler(this, 0)(it) })
    }

    /**
     * Every preference change, including those made on other screens while this listener is
     * registered, is handled on the main thread by PreferenceChangeJob. The key id may be null and
     * is passed on unchanged.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, id: String?) {
        lifecycleScope.launch(
            Dispatchers.Main
        ) { PreferenceChangeJob(this@CameraActivity, id).run() }
    }

    /**
     * Maps the tapAction preference: 1 → autofocus, 2 → take picture (a full picture in PICTURE
     * mode, a snapshot in any other mode), and 0 → nothing. Any other value leaves the current tap
     * mapping in place.
     */
    fun applyTapGesture() {
        when (sharedPref.tapAction) {
            1 -> binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
            2 -> {
                if (binding.cameraView.mode == Mode.PICTURE) {
                    binding.cameraView.mapGesture(Gesture.TAP, GestureAction.TAKE_PICTURE)
                } else {
                    binding.cameraView.mapGesture(Gesture.TAP, GestureAction.TAKE_PICTURE_SNAPSHOT)
                }
            }

            0 -> binding.cameraView.mapGesture(Gesture.TAP, GestureAction.NONE)
        }
    }

    /**
     * Grid codes: 1 → 3x3, 2 → 4x4, 3 → phi, and anything else → off.
     */
    fun updateGrid() {
        val cameraGrid = sharedPref.cameraGrid
        val grid = when (cameraGrid) {
            1 -> Grid.DRAW_3X3
            2 -> Grid.DRAW_4X4
            3 -> Grid.DRAW_PHI
            0 -> Grid.OFF
            else -> Grid.OFF
        }
        binding.cameraView.setGrid(grid)
    }

    /**
     * Lazy, so CameraActionHandler is asked only once. Whatever the first read returns, including
     * 0, is kept for the activity's life, and applyAspectRatio refuses to run while either size is
     * 0.
     */
    val displayWidth by lazy { CameraActionHandler(this, 1)() as Int }

    val displayHeight by lazy { CameraActionHandler(this, 0)() as Int }

    @JvmName("displayHeightOf")
    fun getDisplayHeight(): Int {
        return displayHeight
    }
    @JvmName("mediaRepositoryOf")
    fun getMediaRepository(): MediaRepository = mediaRepository

    companion object {
        @JvmStatic
        fun adjustPreviewLayout(activity: CameraActivity, removeMargins: Boolean) {
            try {
                with(activity.binding) {
                    val layoutParams =
                        linearLayout.layoutParams as FrameLayout.LayoutParams

                    if (activity.isHorizontalMode) {
                        layoutParams.height = activity.getDisplayHeight()
                        layoutParams.width = if (activity.sharedPref.selectedTemplate in listOf(
                                122,
                                123,
                                127
                            )
                        ) cameraView.height
                        else activity.getDisplayHeight()
                    } else {
                        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                        layoutParams.width = cameraView.width
                    }
                    // Gravity is CENTER whenever isHorizontalMode is set; otherwise TOP for top
                    // templates and BOTTOM for the rest.
                    layoutParams.gravity = when {
                        activity.sharedPref.isTemplateTop && activity.isHorizontalMode -> Gravity.CENTER
                        activity.sharedPref.isTemplateTop -> Gravity.TOP
                        activity.isHorizontalMode -> Gravity.CENTER
                        else -> Gravity.BOTTOM
                    }
                    linearLayout.layoutParams = layoutParams

                    // In landscape, the children are rebuilt so the spacer sits on the side away
                    // from the template: spacer then template for bottom templates, template then
                    // spacer for top ones.
                    if (activity.isHorizontalMode) {
                        space.visible()
                        linearLayout.apply {
                            removeAllViews()
                            orientation = LinearLayout.VERTICAL
                            if (!activity.sharedPref.isTemplateTop) {
                                addView(space)
                                addView(frameLayout)
                            } else {
                                addView(frameLayout)
                                addView(space)
                            }
                        }
                    } else {
                        space.gone()
                    }

                    if (activity.isHorizontalMode)
                        MarginUtils.setMargins2(linearLayout, 0, 0, 0, 0)
                    else {
                        // The return here exits adjustPreviewLayout entirely, skipping the ratio
                        // margins below.
                        if (removeMargins) {
                            Timber.tag("addMarginTemplate")
                                .d("removeMargins")
                            MarginUtils.setMargins2(linearLayout, 0, 0, 0, 0)
                            return
                        }
                        Timber.tag("addMarginTemplate")
                            .d("added")


                        // Top templates get a top margin so they clear the controls bar: 0 dp for
                        // 1:1, 10 dp for 4:3, 20 dp for 16:9, and the controls bar's height + 5 px
                        // for FULL. Bottom templates get a bottom margin instead: 0 dp, 15 dp, 90
                        // dp, or the top bar's height + 5 px. Heights read before layout are 0,
                        // which leaves just 5 px.
                        if (activity.sharedPref.isTemplateTop) {
                            MarginUtils.setMargins2(linearLayout, 
                                0,
                                when (activity.aspectRatio) {
                                    AspectRatio.RATIO_1_1 -> dpToPx(activity, 0f)
                                    AspectRatio.RATIO_4_3 -> dpToPx(activity, 10f)
                                    AspectRatio.RATIO_FULL -> controls.root.height + 5
                                    AspectRatio.RATIO_16_9 -> dpToPx(activity, 20f)
                                },
                                0,
                                0
                            )

                        } else {
                            MarginUtils.setMargins2(linearLayout, 
                                0,
                                0,
                                0,
                                when (activity.aspectRatio) {
                                    AspectRatio.RATIO_1_1 -> dpToPx(activity, 0f)
                                    AspectRatio.RATIO_4_3 -> dpToPx(activity, 15f)
                                    AspectRatio.RATIO_FULL -> topBar.root.height + 5
                                    AspectRatio.RATIO_16_9 -> dpToPx(activity, 90f)
                                }
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("addMarginTemplate")
                    .e(e, "crash cause")
            }
        }
    }

    /**
     * Refuses with a message if either display size is 0. Otherwise the resizing itself runs in
     * CameraRatioApply, launched in lifecycleScope, so it is cancelled if the activity is
     * destroyed.
     */
    fun applyAspectRatio(ratio: AspectRatio) {
        if (getDisplayHeight() == 0 || displayWidth == 0) {
            SnackbarHelper.showBottomMessage(this, "display value not set")
            return
        }
        Timber.tag("OrintationChack")
            .d("before: isHorizontalMode $isHorizontalMode  width ${binding.cameraView.layoutParams?.width} height  ${binding.cameraView.layoutParams?.height}")
        lifecycleScope.launch(block = CameraRatioApply(this, ratio))
    }


    /**
     * Forces PICTURE mode before capturing. captureMode 2 uses takePicture. Every other mode uses
     * a snapshot of the preview and, when isSound is on, plays the shutter sound here; the player
     * releases itself when it finishes.
     */
    fun takePhoto() {
        if (binding.cameraView.mode != Mode.PICTURE) {
            binding.cameraView.mode = Mode.PICTURE
        }

        binding.topBar.shutter.shrinkView()
        if (captureMode == 2) {
            binding.cameraView.takePicture()
        } else {
            binding.cameraView.takePictureSnapshot()
            if (sharedPref.isSound) {
                MediaPlayer.create(baseContext, R.raw.camera_shutter_sound)
                    .apply { setOnCompletionListener { it.release() } }.start()
            }
        }
    }

    /**
     * captureMode 1 toggles video: it stops a running recording (videoMode true) or launches
     * VideoRecorder, and any exception is logged. Otherwise, with a timer set, the capture buttons
     * and controls are hidden and a countdown of timerIndex × 1000 ms starts; for example,
     * timerIndex 5 gives 5000 ms. Without a timer, takePhoto runs at once.
     */
    fun startCapture() {
        if (captureMode == 1) {
            try {
                if (videoMode) {
                    binding.cameraView.stopVideo()
                } else {
                    lifecycleScope.launch(
                        block = VideoRecorder(this)
                    )
                }
                return
            } catch (e: Exception) {
                Timber.tag("TAG")
                    .d("takeAction: ${e.message}")
                return
            }
        }
        if (timerIndex != -1) {
            binding.topBar.apply {
                shutter.gone()
                switchCamera.gone()
                captureIcon.gone()
            }
            setControlsVisible(false)
            binding.textView.visible()
            ActivityCountdownTimer(this, timerIndex * 1000L).start()
            isCountingDown = true
        } else {
            takePhoto()
        }

    }

    /**
     * Uses INVISIBLE rather than GONE when hiding, so the hidden bars keep their space and the
     * preview layout does not shift during a countdown.
     */
    fun setControlsVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        val controlsBinding = binding.topBar
        val linearLayout = controlsBinding.linearLayout
        val root = binding.controls.root
        val thumbnail = controlsBinding.thumbnail

        if (visibility == View.VISIBLE) {
            linearLayout.visible()
            root.visible()
            thumbnail.visible()
        } else {
            linearLayout.invisible()
            root.invisible()
            thumbnail.invisible()
        }
    }





}
