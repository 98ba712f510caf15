/*
 * Handles the edit screen's activity results, chosen by kind. Kind 0 receives a list of picked
 * URIs and passes a mutable copy to a coroutine launched in the activity's lifecycle scope. Any
 * other kind receives the camera's success flag. On success it appends the URI saved before launch
 * to the selected items and refreshes the adapter, and it always toggles between the empty view
 * and the list.
 */
package app.ui.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.util.gone
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import kotlinx.coroutines.launch
import app.log.LogHolder

class EditResultCallback(private val activity: EditActivity, private val kind: Int) :
    ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val uriList = result as List<Uri>
                activity.lifecycleScope.launch {
                    editListVisibilityCoroutine(uriList.toMutableList(), activity)
                }
            }

            else -> {
                val isSuccess = result as Boolean
                if (isSuccess) {
                    activity.imageUri?.let {
                        LogHolder.logger.tag("currentPhotoUri")
                        LogHolder.logger.debug("currentPhotoUri : ${activity.imageUri}")

                        val list = activity.selectedItems
                        list.add(it)
                        activity.editImagesAdapter.setMediaUris(list)
                    }
                }
                // This runs whether or not capture succeeded. So a cancelled shot with no earlier
                // selections still shows the empty view.
                if (activity.selectedItems.isEmpty()) {
                    activity.binding.emptyView.visible()
                    activity.binding.recyclerView.gone()
                } else {
                    activity.binding.emptyView.gone()
                    activity.binding.recyclerView.visible()
                }
            }
        }
    }

}
