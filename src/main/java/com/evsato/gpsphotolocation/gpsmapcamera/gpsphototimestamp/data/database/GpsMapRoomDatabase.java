/*
 * Declares the Room database at schema version 1, with LocalData as its only entity, no exported
 * schema and Converters for column types. Room generates the concrete subclass, and localDataDao()
 * hands out the data-access object.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData;

@Database(entities = {LocalData.class}, exportSchema = false, version = 1)
@TypeConverters({Converters.class})
public abstract class GpsMapRoomDatabase extends RoomDatabase {

    public abstract LocalDataDao localDataDao();
}
