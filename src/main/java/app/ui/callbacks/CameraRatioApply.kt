/*
 * Resizes the camera preview to a chosen aspect ratio inside a coroutine. It keeps the full width
 * and computes the height from the ratio and the display width. It then saves the ratio name in
 * preferences and asks the activity to readjust its preview layout. Any exception in these steps
 * is logged, not thrown.
 */
package app.ui.callbacks

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import app.log.LogHolder
import helpers.AspectRatio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

class CameraRatioApply(private val cameraActivity: CameraActivity, private val ratio: AspectRatio) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        apply()
    }

    private suspend fun apply() {
        // Yields once before touching layout params.
        yield()
        try {
            cameraActivity.binding.cameraView.layoutParams?.width = MATCH_PARENT
            try {
                // The full ratio fills the parent. Otherwise height = heightPart * displayWidth /
                // widthPart, so heightPart 4, displayWidth 1080 and widthPart 3 give 1440.
                cameraActivity.binding.cameraView.layoutParams?.height =
                    if (ratio == AspectRatio.RATIO_FULL) MATCH_PARENT else (ratio.heightPart * cameraActivity.displayWidth / ratio.widthPart)
                // requestLayout applies the new params and invalidate redraws the view.
                cameraActivity.binding.cameraView.requestLayout()
                cameraActivity.binding.cameraView.invalidate()
                cameraActivity.prefs.cameraFrame = ratio.name
                CameraActivity.adjustPreviewLayout(cameraActivity, false)

                LogHolder.logger.tag("OrintationChack")
                LogHolder.logger.debug("after:  width ${cameraActivity.binding.cameraView.layoutParams?.width} height  ${cameraActivity.binding.cameraView.layoutParams?.height}")

            } catch (e: Exception) {
                LogHolder.logger.tag("OrintationChack")
                LogHolder.logger.error("Error:   ${e.message}")
            }
        } catch (e: Exception) {
            LogHolder.logger.tag("OrintationChack")
            LogHolder.logger.error("Error:   ${e.message}")
        }
    }
}
