/*
 * Appends newly added URIs to the edit screen's selection and refreshes the adapter on the main
 * thread. It then shows either the empty view or the list, depending on whether any selection
 * remains.
 */
package app.ui.callbacks

import android.net.Uri
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.gone
import app.util.visible

suspend fun editListVisibilityCoroutine(addedUris: MutableList<Uri>, activity: EditActivity){
    // With no new URIs the adapter is left as it is, but the visibility below is still recomputed
    // from the existing selection.
    if (addedUris.isNotEmpty()) {
        activity.selectedItems.addAll(addedUris)
        withContext(Dispatchers.Main) {
            activity.editImagesAdapter.setMediaUris(activity.selectedItems)
        }
    }
    if (activity.selectedItems.isEmpty()) {
        activity.binding.emptyView.visible()
        activity.binding.recyclerView.gone()
    } else {
        activity.binding.emptyView.gone()
        activity.binding.recyclerView.visible()
    }
}
