/*
 * Applies seek bar progress live. Mode 0 sets camera exposure, mode 1 sets camera zoom, and any
 * other mode sets a collage's padding or radian value depending on which bar moved. Start and stop
 * of tracking are ignored, and fromUser is never checked, so progress set in code applies too.
 */
package app.ui.callbacks

import android.widget.SeekBar
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity

class SeekBarChangeHandler(
    private val activity: CompassActivity,
    private val mode: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Maps progress 0..100 to an exposure correction of -8..+8
                val exposure = ((progress - 50) * 8 / 50.0).toFloat()
                (activity as CameraActivity).binding.cameraView.setExposureCorrection(exposure)
            }
            1 -> {
                // Zoom is progress divided by 100, so 35 gives 0.35 and a bar with max 100 spans 0
                // to 1.
                val zoom = progress.toFloat() / 100
                (activity as CameraActivity).binding.cameraView.setZoom(zoom)
            }
            else -> {
                val id = seekBar.id
                val collageActivity = activity as PhotoCollageActivity
                // The bar is matched by id against two fixed values. Any other id changes nothing
                // but still reaches invalidate.
                if (id == 2131362822) {
                    collageActivity.binding.collageView.setCollagePadding(progress.toFloat())
                    collageActivity.binding.collagePaddingText.text = progress.toString()
                } else if (id == 2131362824) {
                    collageActivity.binding.collageView.setCollageRadian(progress.toFloat())
                    collageActivity.binding.collageRadianText.text = progress.toString()
                }
                // Requests a redraw so the new padding or radian shows at once.
                collageActivity.binding.collageView.invalidate()
            }
        }
    }
}
