/*
 * Room data-access interface for local_data_table. Methods taking a Continuation are Kotlin
 * suspend functions that each run one statement, while getAllLocalData returns LiveData that Room
 * refreshes whenever the table changes.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface LocalDataDao {

    @Query("SELECT * FROM local_data_table")
    Object getAllLocalDataOnce(Continuation<? super List<LocalData>> $completion);

    /**
     * Unlike getAllLocalDataOnce, this result keeps emitting the current rows to its observers
     * after each change to the table.
     */
    @Query("SELECT * FROM local_data_table")
    LiveData<List<LocalData>> getAllLocalData();

    @Query("SELECT * FROM local_data_table WHERE id = :id")
    Object getLocalDataById(long id, Continuation<? super LocalData> $completion);

    @Insert(onConflict = 1)
    Object insert(LocalData localData, Continuation<? super Unit> $completion);

    @Update
    Object update(LocalData localData, Continuation<? super Unit> $completion);

    /**
     * Removes the rows whose id matches ID. deleteAllLocalData below empties the whole table
     * instead.
     */
    @Query("DELETE FROM local_data_table WHERE id LIKE :ID")
    Object delete(long ID, Continuation<? super Unit> $completion);

    @Query("DELETE FROM local_data_table")
    Object deleteAllLocalData(Continuation<? super Unit> $completion);
}
