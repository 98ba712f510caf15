/*
 * Singleton pass-through that forwards each call to LocalDataDao unchanged, adding no caching or
 * mapping. The suspend methods must be called from a coroutine.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories

import androidx.lifecycle.LiveData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.LocalDataDao
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataBaseRepository @Inject constructor(
    private val localDataDao: LocalDataDao
) {

    suspend fun insert(localData: LocalData) {
        localDataDao.insert(localData)
    }

    suspend fun update(localData: LocalData) {
        localDataDao.update(localData)
    }

    suspend fun delete(id: Long) {
        localDataDao.delete(id)
    }

    suspend fun deleteAllLocalData() {
        localDataDao.deleteAllLocalData()
    }

    /**
     * Returns the DAO's LiveData directly for observers, unlike getAllLocalDataOnce, which reads a
     * single list inside the calling coroutine.
     */
    fun getAllLocalData(): LiveData<List<LocalData>> {
        return localDataDao.getAllLocalData()
    }

    suspend fun getAllLocalDataOnce(): List<LocalData> {
        return localDataDao.getAllLocalDataOnce()
    }

    suspend fun getLocalDataById(id: Long): LocalData {
        return localDataDao.getLocalDataById(id)
    }

}
