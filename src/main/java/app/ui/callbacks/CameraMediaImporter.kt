package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import imaging.ImageFileUtils
import kotlinx.coroutines.yield

internal suspend fun importCameraMedia(activity: CameraActivity, path: String) {
    // The file is scanned into the media store before the repository adds it.
    ImageFileUtils.scanMediaFile(activity, path)
    // Suspends once before the new file is added to the repository
    yield()
    activity.mediaRepository.addSingleMediaFromPath(path)
}
