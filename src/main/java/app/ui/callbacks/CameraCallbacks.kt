/*
 * Bundles camera-screen callbacks that all act on one CameraActivity: capture mode switches, an
 * activity result, window insets and captured bitmaps. Mode changes reconfigure the camera and
 * enable or dim controls. Insets move the top controls below the system bars and pad the bottom
 * bar. Each ready bitmap starts a thumbnail pulse and is saved on an IO coroutine. The activity's
 * captureMode, aspectRatio, animator and isSaving fields are the state shared through these
 * callbacks.
 */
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
import app.log.LogHolder
import animations.createPulseAnimator
import app.util.MarginUtils
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Mode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import helpers.AspectRatio

class CameraCallbacks(val activity: CameraActivity) :
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener,
    ModeChangeListener,
    BitmapCallback {

    /**
     * Mode 1 selects video and every other value selects picture; mode 2 also forces 16:9 and
     * locks the ratio button.
     */
    override fun onModeChanged(mode: Int) {
        with(activity) {
            captureMode = mode
            (binding.cameraView as CameraView).setMode(if (mode == 1) Mode.VIDEO else Mode.PICTURE)
            if (mode == 2) {
                aspectRatio = AspectRatio.RATIO_16_9
                binding.controls.aspect
                    .setImageResource(R.drawable.ic_16_9)
                applyAspectRatio(aspectRatio)
            }
            val bottomBar = binding.topBar
            // The video record indicator is only shown in video mode
            val scale = if (mode == 1) 1f else 0f
            bottomBar.imgVideoRec.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(150)
            val isVideo = mode == 1
            val isFixedRatio = mode == 2
            val topBar = binding.controls
            // The ratio button is locked while mode 2 forces 16:9
            val ratioButton = topBar.aspect
            ratioButton.isEnabled = !isFixedRatio
            ratioButton.alpha = if (!isFixedRatio) 1.0f else 0.5f
            // The timer button is disabled and dimmed to half opacity while in video mode.
            listOf(topBar.timer).forEach { button ->
                button.isEnabled = !isVideo
                button.alpha = if (!isVideo) 1.0f else 0.5f
            }
            // Re-enable the bottom controls
            bottomBar.root.alpha = 1.0f
            listOf(
                bottomBar.shutter,
                bottomBar.captureIcon,
                bottomBar.thumbnail,
            ).forEach { it.isEnabled = true }
            CameraActivity.adjustPreviewLayout(this, false)
        }
    }

    /**
     * Whatever the returned result holds, location updates start only if the permissions are
     * granted and location is enabled.
     */
    override fun onActivityResult(result: ActivityResult) {
        val permissionManager = activity.permissionManager
        if (permissionManager.hasPermissions() &&
            LocationManagerCompat.isLocationEnabled(activity.locationHelper.locationManager)
        ) {
            activity.locationHelper.startLocationUpdates()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // System bar insets
        val sysBars = insets.getInsets(519)
        val logger = LogHolder.tree
        logger.tag("NotchDetector")
        logger.debug("systemBars top: ${sysBars.top}")
        val topBar = activity.binding.controls
        // Each top-bar control's top margin is set to the system bar top inset, so a 24 px status
        // bar gives 24 px margins.
        listOf(
            topBar.flash,
            topBar.timer,
            topBar.aspect,
            topBar.ratio,
            topBar.grid,
            topBar.settings,
        ).forEach { MarginUtils.setMargins2(it, null, sysBars.top, null, null) }

        // Keep the bottom controls clear of the navigation bar
        val bottomBar = activity.binding.topBar.root
        val navPadding = 5
        val extraBottom = sysBars.bottom
        // Bottom padding is the bar inset plus 5, so a 48 px navigation bar gives 53 px; start,
        // top and end padding stay unchanged.
        bottomBar.setPaddingRelative(
            bottomBar.paddingStart,
            bottomBar.paddingTop,
            bottomBar.paddingEnd,
            navPadding + extraBottom,
        )

        // The view's own padding is cleared and the insets are returned unchanged for any further
        // listeners.
        v.setPadding(0, 0, 0, 0)
        return insets
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // A null bitmap, or a layout already detached from the window, is dropped without saving.
        if (bitmap == null || !activity.binding.linearLayout.isAttachedToWindow) return
        val logger = LogHolder.tree
        logger.tag("TAGCAMERA")
        logger.debug("onPictureTaken: ${bitmap.width} x ${bitmap.height} from Aspac Retio: ${activity.aspectRatio}")
        // A pulse starts only if none is running and no save is in progress, so repeated captures
        // don't stack animators.
        if (activity.animator == null && !activity.isSaving) {
            activity.animator =
                activity.binding.topBar.thumbnail.createPulseAnimator()
        }
        // Saving runs off the main thread in a new scope that is not tied to the activity
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            activity.saveBitmap(bitmap)
        }
    }
}
