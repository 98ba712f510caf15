/*
 * Pushes the activity's current selectedItems list into its edit images adapter.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity

fun editAdapterCoroutine(activity:EditActivity){
    activity.editImagesAdapter.setMediaUris(activity.selectedItems)
}
