/*
 * One click listener class for several edit-screen buttons, chosen by kind. Kinds 0 and 2 hand
 * their work to an EditPhotoFileCallback that runs once the interstitial ends, while the other
 * kinds act at once.
 */
package app.ui.callbacks

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The edit screen's buttons by kind: 0 back (after an interstitial, the screen closes), 1 the
 * gallery icon (pick up to 10 photos), 2 take a photo (after an interstitial, the camera app
 * shoots into a new file), 3 stamp and save every picked photo.
 */
class ToolbarClickListener(private val activity: EditActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.adManager.showInterstitial(activity, EditPhotoFileCallback(activity, 0))
            // The picker shows images only; how many can be picked and what happens to them is
            // decided by pickImagesLauncher.
            1 -> activity.pickImagesLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
            2 -> activity.adManager.showInterstitial(activity, EditPhotoFileCallback(activity, 1))
            else -> activity.lifecycleScope.launch(Dispatchers.IO) { loadImages(activity) }
        }
    }
}
