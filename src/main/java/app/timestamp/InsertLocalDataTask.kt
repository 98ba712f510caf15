/*
 * Passes one LocalData record to the view model's repository insert call.
 */
package app.timestamp

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData

suspend fun insertLocalDataTask(viewModel: LocationViewModel, localData: LocalData) {
    viewModel.repository.insert(localData)
}
