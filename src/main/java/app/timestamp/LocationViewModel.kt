/*
 * Holds the database repository used by the local-data helpers and exposes every stored record as
 * LiveData; updates run in viewModelScope and are cancelled with the view model.
 */
package app.timestamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository
import kotlinx.coroutines.launch

class LocationViewModel(localDataRepository: DataBaseRepository) : ViewModel() {

    val repository: DataBaseRepository = localDataRepository
    /**
     * Obtained once at construction, so observers see whatever the repository's LiveData emits
     * afterward.
     */
    val allLocalData: LiveData<List<LocalData>> = localDataRepository.getAllLocalData()

    fun updateLocalData(localData: LocalData) {
        viewModelScope.launch {
            repository.update(localData)
        }
    }
}
