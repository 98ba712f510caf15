/*
 * Wraps a row id as a function over an SQLiteConnection for LocalDataDao_Impl. Mode 0 selects the
 * delete lambda and any other mode selects the query lambda, both of which receive the stored id.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class LocalDataIdInvoker implements Function1 {
    public final int mode;
    public final long id;

    public LocalDataIdInvoker(long id, int i) {
        this.mode = i;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return LocalDataDao_Impl.runDeleteById$lambda$3(this.id, (SQLiteConnection) obj);
            default:
                return LocalDataDao_Impl.runQueryLocalDataById$lambda$2(this.id, (SQLiteConnection) obj);
        }
    }
}
