/*
 * Passes CameraView events into CameraActivity's state and UI. When the camera opens, it stores
 * the supported picture sizes and reapplies the aspect ratio. On an error it switches once to the
 * CAMERA1 engine. When video recording starts or ends, it toggles videoMode, the recording
 * indicator, the chronometer, the controls and the switch-camera icon. When the orientation
 * changes, it rotates the control icons. Pictures go to CameraCallbacks through toBitmap, and
 * video files go to importCameraMedia in the activity's lifecycle scope. All shared state lives on
 * the activity: videoMode blocks rotation updates, currentRotation holds the last applied angle,
 * and isFallbackEngine guards the engine switch.
 */
package app.ui.callbacks

import android.animation.ObjectAnimator
import android.graphics.PointF
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.log.LogHolder
import helpers.AspectRatio
import app.util.invisible
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Engine
import kotlinx.coroutines.launch

class CameraEventListener(val activity: CameraActivity) : CameraListener() {
    private val tag = "CameraListener"
    override fun onCameraOpened(options: CameraOptions) {
        LogHolder.logger.apply {
            setTag(tag);log("onCameraOpened: ")
        }

        super.onCameraOpened(options)

        try {
            with(activity) {
                // The list is assigned before the filter below, which dereferences it with !!.
                pictureSizes = ArrayList(options.supportedPictureSizes)
                val controls = binding.controls.root
                // Aspect ratio is only reapplied while the controls are attached to a window.
                if (controls.isAttachedToWindow) {
                    // Only checks that at least one size is non-empty; the matching
                    // size itself is not used.
                    val validRatio =
                        pictureSizes!!.filter { it.width > 0 && it.height > 0 }.firstOrNull()
                    if (validRatio != null) {

                        // Apply the current aspect ratio

                        applyAspectRatio(aspectRatio)
                    } else {
                        LogHolder.logger.apply {
                            setTag("TAGCAMERA");log("No valid pictureSize found.")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogHolder.logger.apply {
                setTag("TAGCAMERA");log("onCameraOpened: ${e.message}")
            }
        }
    }

    override fun onCameraError(exception: CameraException) {
        LogHolder.logger.apply {
            setTag(tag);log("onCameraError: ${exception.message}")
        }

        // Falls back to CAMERA1 at most once: the flag stops a second error from re-switching.
        // CameraView keeps its listeners across setEngine, so the activity's listener stays.
        if (activity.isFallbackEngine.not()) {
            activity.binding.cameraView.apply {
                setEngine(Engine.CAMERA1)
                setLifecycleOwner(activity)
            }
            activity.isFallbackEngine = true
        }
        super.onCameraError(exception)
    }

    override fun onVideoTaken(result: VideoResult) {
        val path = result.file.absolutePath
        // Importing runs in a coroutine, so the callback returns at once; the path is read first
        // from the result.
        activity.lifecycleScope.launch {
            importCameraMedia(activity, path)
        }

        activity.settings.detectCoin()
        val logo = activity.binding.topBar
        // Cancels the rotate animation and clears it, leaving the indicator still, fully opaque
        // and visible; onVideoRecordingEnd does the same reset.
        logo.imgVideoRec.apply {
            activity.rotateAnimation?.cancel()
            animation = null
            alpha = 1f
            visible()

        }
        LogHolder.logger.apply {
            setTag(tag);log("onVideoTaken:  ${result.file.absolutePath}")
        }
        super.onVideoTaken(result)
    }

    override fun onCameraClosed() {
        LogHolder.logger.apply {
            setTag(tag);log("onCameraClosed: ")
        }

        super.onCameraClosed()
    }

    override fun onAutoFocusStart(point: PointF) {
        LogHolder.logger.apply {
            setTag(tag);log("onAutoFocusStart: x${point.x} y ${point.y}")
        }

        super.onAutoFocusStart(point)
    }

    override fun onAutoFocusEnd(success: Boolean, point: PointF) {
        LogHolder.logger.apply {
            setTag(tag);log("onAutoFocusEnd: ")
        }

        super.onAutoFocusEnd(success, point)
    }

    override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
        super.onZoomChanged(newValue, bounds, fingers)
    }

    override fun onExposureCorrectionChanged(
        newValue: Float,
        bounds: FloatArray,
        fingers: Array<PointF>?
    ) {
        LogHolder.logger.apply {
            setTag(tag);log("onExposureCorrectionChanged: $newValue")
        }

        super.onExposureCorrectionChanged(newValue, bounds, fingers)
    }

    override fun onPictureShutter() {
        LogHolder.logger.apply {
            setTag(tag);log("onPictureShutter: ")
        }

        super.onPictureShutter()
    }

    override fun onVideoRecordingStart() {
        val cameraView = activity.binding.cameraView
        // When the view is detached, nothing below runs, so videoMode and the recording UI stay
        // unchanged.
        if (cameraView.isAttachedToWindow.not()) {
            return
        }
        val aspectRatio = activity.aspectRatio
        // Only full and 16:9 ratios change the preview layout; this passes true at start and false
        // at end.
        if (aspectRatio == AspectRatio.RATIO_FULL || aspectRatio == AspectRatio.RATIO_16_9) {
            CameraActivity.adjustPreviewLayout(activity, true)
        }

        LogHolder.logger.apply {
            setTag(tag);log("onVideoRecordingStart: ")
        }

        super.onVideoRecordingStart()
        // While videoMode is true, onOrientationChanged returns before rotating any icons.
        activity.videoMode = true
        activity.binding.topBar.imgVideoRec.apply {
            activity.rotateAnimation?.let {
                startAnimation(it)
            }

        }

        activity.binding.topBar.timerChronometer.apply {
            visible()
            // Setting base to the current elapsed time makes the chronometer count from zero.
            base = SystemClock.elapsedRealtime()
            start()
        }

        activity.setControlsVisible(false)
        activity.binding.topBar.switchCamera.setImageResource(R.drawable.ic_stop)
    }

    override fun onVideoRecordingEnd() {
        super.onVideoRecordingEnd()
        LogHolder.logger.apply {
            setTag(tag);log("onVideoRecordingEnd: ")
        }

        val cameraView = activity.binding.cameraView
        // This check comes after super and logging, so when the view is detached everything below
        // is skipped, including clearing videoMode.
        if (cameraView.isAttachedToWindow.not()) {
            return
        }
        val aspectRatio = activity.aspectRatio
        if (aspectRatio == AspectRatio.RATIO_FULL || aspectRatio == AspectRatio.RATIO_16_9) {
            CameraActivity.adjustPreviewLayout(activity, false)
        }
        activity.videoMode = false
        if (activity.settings.isSound) {
            // Plays the shutter sound at the end of recording only when the sound setting is on.
            MediaPlayer.create(activity.baseContext, R.raw.camera_shutter_sound).start()
        }

        activity.binding.topBar.imgVideoRec.apply {
            activity.rotateAnimation?.cancel()
            animation = null
            alpha = 1f
            visible()

        }
        activity.binding.topBar.timerChronometer.apply {
            invisible()
            stop()
        }

        activity.setControlsVisible(true)
        activity.binding.topBar.switchCamera.setImageResource(R.drawable.ic_video_camera)
    }

    override fun onPictureTaken(result: PictureResult) {
        LogHolder.logger.apply {
            setTag(tag);log("onPictureTaken: ${result.data.size}")
        }

        val callback = CameraCallbacks(activity)
        // The picture data is decoded into a bitmap and handed to CameraCallbacks.
        result.toBitmap(callback)
        super.onPictureTaken(result)
    }

    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        // Swaps 90 and 270 and keeps 0 and 180; any other value, such as 45, maps to 0. For
        // example, orientation 90 gives rotation 270f and sets isHorizontalMode to true.
        val rotation = when (orientation) {
            0 -> 0f
            90 -> 270f
            270 -> 90f
            180 -> 180f
            else -> 0f
        }
        activity.apply {
            // The horizontal flag is updated before the video check, so it tracks orientation even
            // while recording.
            isHorizontalMode = orientation == 90 || orientation == 270
        }

        if (activity.videoMode) {
            LogHolder.logger.apply {
                setTag("onOrientationChanged");log("do nothing video is recording: $rotation")
            }

            return  // Ignore rotation update
        }

        val scrollView = with(activity) {
            binding.controls
        }
        val flashButton: AppCompatImageView = scrollView.flash
        val speedSelector: AppCompatImageView = scrollView.timer
        val toolsButton: AppCompatImageView = scrollView.ratio
        val timerButton: AppCompatImageView = scrollView.grid
        val aspectRatioButton: AppCompatImageView = scrollView.settings
        val mapToggle: AppCompatImageView = scrollView.aspect

        activity.apply {
            // Holds six control buttons plus the top bar's thumbnail, switch-camera and capture
            // icons.
            val views = listOf<View>(
                flashButton, speedSelector, toolsButton, timerButton, aspectRatioButton,
                mapToggle, binding.topBar.thumbnail, binding.topBar.switchCamera, binding.topBar.captureIcon
            )
            // Returning here also skips the log, the stored rotation and adjustPreviewLayout, so those
            // run only on a real change.
            if (currentRotation == rotation) return  // no change
            views.forEach { view ->
                ObjectAnimator.ofFloat(view, "rotation", currentRotation, rotation).apply {
                    duration = 300
                    start()
                }
            }
        }

        LogHolder.logger.apply {
            setTag("onOrientationChanged");log("onOrientationChanged: $rotation")
        }

        // The new angle is stored only after the animations start, so the next change animates
        // from this angle.
        activity.currentRotation = rotation
        CameraActivity.adjustPreviewLayout(activity, false)
    }
}
