package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import app.util.setViewHeight
import kotlinx.coroutines.yield

suspend fun loadSelectedTemplate(activity: EditActivity) {
    // suspends once before the container height is read
    yield()
    with(activity.binding) {
        // cameraView takes indicatorView's current height. This is zero if indicatorView has not
        // been laid out yet.
        setViewHeight(cameraView, templateContainer.height)
    }
}
