package app.ui.callbacks

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.location.LocationManagerCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.camera.ModeChangeListener
import app.common.ViewVisibility
import app.layouts.LogoTemplateBinding
import app.log.LogHolder
import app.util.createPulseAnimator
import app.util.updateMargin
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Mode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.AspectRatio

class CameraCallbacks(val activity: CameraActivity) :
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener,
    ModeChangeListener,
    BitmapCallback {

    override fun onModeChanged(mode: Int) {
        with(activity) {
            cameraMode = mode
            (binding.cameraView as CameraView).setMode(if (mode == 1) Mode.VIDEO else Mode.PICTURE)
            // Mode 2 pins the ratio to 16:9 and applies it right away, before the controls below
            // are locked.
            if (mode == 2) {
                aspectRatio = AspectRatio.RATIO_16_9
                ((binding.topBar as com.google.android.material.datepicker.d).f as AppCompatImageView)
                    .setImageResource(R.drawable.ic_crop_16_9)
                applyAspectRatio(aspectRatio)
            }
            val bottomBar = binding.bottomBar as LogoTemplateBinding
            // The video record indicator is only shown in video mode
            val scale = if (mode == 1) 1f else 0f
            (bottomBar.imgVideoRec as ImageView).animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(150)
            val isVideo = mode == 1
            val isFixedRatio = mode == 2
            val topBar = binding.topBar as com.google.android.material.datepicker.d
            // The ratio button is locked while mode 2 forces 16:9
            val ratioButton = topBar.f as AppCompatImageView
            ratioButton.isEnabled = !isFixedRatio
            ViewVisibility.setAlpha(ratioButton, if (!isFixedRatio) 1.0f else 0.5f)
            // In video mode the h button is disabled and dimmed to half alpha.
            listOf(topBar.h as AppCompatImageView).forEach { button ->
                button.isEnabled = !isVideo
                ViewVisibility.setAlpha(button, if (!isVideo) 1.0f else 0.5f)
            }
            // Re-enable the bottom controls
            ViewVisibility.setAlpha(bottomBar.layoutBottom as ConstraintLayout, 1.0f)
            // Every mode change turns these controls back on, which undoes any disabling done
            // while a capture was in progress.
            listOf(
                bottomBar.shutterButton as AppCompatImageButton,
                bottomBar.switchButton as AppCompatImageView,
                bottomBar.thumbnailView as CircleImageView,
            ).forEach { it.isEnabled = true }
            updateControls()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val permissionManager = activity.permissionManager
        // Runs when the settings screen returns. A location request follows only if the user
        // actually turned location on.
        if (permissionManager.hasPermissions() &&
            LocationManagerCompat.isLocationEnabled(activity.getLocationHelper().locationManager)
        ) {
            activity.getLocationHelper().requestLocation()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // System bar insets
        val sysBars = insets.getInsets(519)
        val logger = LogHolder.tree
        logger.withTag("NotchDetector")
        logger.debug("systemBars top: ${sysBars.top}")
        val topBar = activity.binding.topBar as com.google.android.material.datepicker.d
        // Each top-bar button is pushed below the status bar by the top inset.
        listOf(
            topBar.d as AppCompatImageView,
            topBar.h as AppCompatImageView,
            topBar.f as AppCompatImageView,
            topBar.e as AppCompatImageView,
            topBar.c as AppCompatImageView,
            topBar.g as AppCompatImageView,
        ).forEach { it.updateMargin(top = sysBars.top) }

        // Keep the bottom controls clear of the navigation bar
        val bottomBar = (activity.binding.bottomBar as LogoTemplateBinding).layoutBottom as ConstraintLayout
        // A fixed 5 px base plus the bottom inset. For example, a 48 px navigation bar gives 53 px
        // of bottom padding.
        val navPadding = 5
        val extraBottom = sysBars.bottom
        bottomBar.setPaddingRelative(
            bottomBar.paddingStart,
            bottomBar.paddingTop,
            bottomBar.paddingEnd,
            navPadding + extraBottom,
        )

        // The root's own padding is reset to zero because the insets are handled per child above.
        // The insets are returned unconsumed.
        v.setPadding(0, 0, 0, 0)
        return insets
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // Frames that arrive after the preview has left the window, or null frames, are dropped.
        if (bitmap == null || !(activity.binding.previewContainer as LinearLayout).isAttachedToWindow) return
        val logger = LogHolder.tree
        logger.withTag("TAGCAMERA")
        logger.debug("onPictureTaken: ${bitmap.width} x ${bitmap.height} from Aspac Retio: ${activity.aspectRatio}")
        // The pulse is started only if none is running and no save is in progress, which avoids
        // stacking animators.
        if (activity.pulseAnimator == null && !activity.isSaving) {
            activity.pulseAnimator =
                ((activity.binding.bottomBar as LogoTemplateBinding).thumbnailView as CircleImageView).createPulseAnimator()
        }
        // Saving runs on the IO dispatcher in a scope not tied to the lifecycle, so it can
        // continue after the activity is gone.
        CoroutineScope(Dispatchers.IO).launch {
            activity.saveBitmap(bitmap)
        }
    }
}
