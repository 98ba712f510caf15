/*
 * Binds a LocalDataDao_Impl and one LocalData into a function that takes an SQLiteConnection. When
 * invoked, it runs the DAO's insert or update lambda with the stored dao and row.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData;

public final class LocalDataInvoker implements Function1 {
    public final LocalDataDao_Impl dao;
    public final int mode;
    public final LocalData localData;

    public LocalDataInvoker(LocalDataDao_Impl localDataDao_Impl, LocalData localData, int i) {
        this.mode = i;
        this.dao = localDataDao_Impl;
        this.localData = localData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 runs the insert lambda. Every other mode, 1 included, runs the update lambda with
        // the same dao and row.
        switch (this.mode) {
            case 0:
                return LocalDataDao_Impl.runInsert$lambda$0(this.dao, this.localData, (SQLiteConnection) obj);
            default:
                return LocalDataDao_Impl.runUpdate$lambda$1(this.dao, this.localData, (SQLiteConnection) obj);
        }
    }
}
