package app.util

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity

//this is for converting dp to px
fun dpToPx(context: CameraActivity, dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.625 gives
    // 26.75, which becomes 26.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
