package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class LocalDataDao_Impl(
  private val __db: RoomDatabase,
) : LocalDataDao {
  private val __insertAdapterOfLocalData: EntityInsertAdapter<LocalData> = object :
      EntityInsertAdapter<LocalData>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `local_data_table` (`title`,`mapView`,`latitude`,`longitude`,`street`,`locality`,`subAdminArea`,`adminArea`,`postalCode`,`countryName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: LocalData) {
      val _tmpMTitle: String? = entity.mTitle
      if (_tmpMTitle == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmpMTitle)
      }
      val _tmpmMapImage: ByteArray? = entity.mMapImage?.let { Converters.fromBitmap(it) }
      if (_tmpmMapImage == null) {
        statement.bindNull(2)
      } else {
        statement.bindBlob(2, _tmpmMapImage)
      }
      val _tmpMLatitude: Double? = entity.mLatitude
      if (_tmpMLatitude == null) {
        statement.bindNull(3)
      } else {
        statement.bindDouble(3, _tmpMLatitude)
      }
      val _tmpMLongitude: Double? = entity.mLongitude
      if (_tmpMLongitude == null) {
        statement.bindNull(4)
      } else {
        statement.bindDouble(4, _tmpMLongitude)
      }
      val _tmpMStreet: String? = entity.mStreet
      if (_tmpMStreet == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpMStreet)
      }
      val _tmpMLocality: String? = entity.mLocality
      if (_tmpMLocality == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMLocality)
      }
      val _tmpMSubAdminArea: String? = entity.mSubAdminArea
      if (_tmpMSubAdminArea == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpMSubAdminArea)
      }
      val _tmpMAdminArea: String? = entity.mAdminArea
      if (_tmpMAdminArea == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpMAdminArea)
      }
      val _tmpMPostalCode: String? = entity.mPostalCode
      if (_tmpMPostalCode == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpMPostalCode)
      }
      val _tmpMCountryName: String? = entity.mCountryName
      if (_tmpMCountryName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpMCountryName)
      }
      statement.bindLong(11, entity.id)
    }
  }

  private val __updateAdapterOfLocalData: EntityDeleteOrUpdateAdapter<LocalData> = object :
      EntityDeleteOrUpdateAdapter<LocalData>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `local_data_table` SET `title` = ?,`mapView` = ?,`latitude` = ?,`longitude` = ?,`street` = ?,`locality` = ?,`subAdminArea` = ?,`adminArea` = ?,`postalCode` = ?,`countryName` = ?,`id` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LocalData) {
      val _tmpMTitle: String? = entity.mTitle
      if (_tmpMTitle == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmpMTitle)
      }
      val _tmpmMapImage: ByteArray? = entity.mMapImage?.let { Converters.fromBitmap(it) }
      if (_tmpmMapImage == null) {
        statement.bindNull(2)
      } else {
        statement.bindBlob(2, _tmpmMapImage)
      }
      val _tmpMLatitude: Double? = entity.mLatitude
      if (_tmpMLatitude == null) {
        statement.bindNull(3)
      } else {
        statement.bindDouble(3, _tmpMLatitude)
      }
      val _tmpMLongitude: Double? = entity.mLongitude
      if (_tmpMLongitude == null) {
        statement.bindNull(4)
      } else {
        statement.bindDouble(4, _tmpMLongitude)
      }
      val _tmpMStreet: String? = entity.mStreet
      if (_tmpMStreet == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpMStreet)
      }
      val _tmpMLocality: String? = entity.mLocality
      if (_tmpMLocality == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMLocality)
      }
      val _tmpMSubAdminArea: String? = entity.mSubAdminArea
      if (_tmpMSubAdminArea == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpMSubAdminArea)
      }
      val _tmpMAdminArea: String? = entity.mAdminArea
      if (_tmpMAdminArea == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpMAdminArea)
      }
      val _tmpMPostalCode: String? = entity.mPostalCode
      if (_tmpMPostalCode == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpMPostalCode)
      }
      val _tmpMCountryName: String? = entity.mCountryName
      if (_tmpMCountryName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpMCountryName)
      }
      statement.bindLong(11, entity.id)
      statement.bindLong(12, entity.id)
    }
  }

  public override suspend fun insert(data: LocalData): Unit = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfLocalData.insert(_connection, data)
  }

  public override suspend fun update(data: LocalData): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfLocalData.handle(_connection, data)
  }

  public override suspend fun delete(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    runDeleteById(id, _connection)
  }

  public override suspend fun deleteAllLocalData(): Unit = performSuspending(__db, false, true) {
      _connection ->
    runDeleteAllLocalData(_connection)
  }

  public override fun getAllLocalData(): LiveData<List<LocalData>> {
    return __db.invalidationTracker.createLiveData(arrayOf("local_data_table"), false) { _connection ->
      runQueryAllLocalData(_connection)
    }
  }

  public override suspend fun getAllLocalDataOnce(): List<LocalData> {
    return performSuspending(__db, true, false) { _connection ->
      runQueryAllLocalData(_connection)
    }
  }

  public override suspend fun getLocalDataById(id: Long): LocalData? = performSuspending(__db, true, false) { _connection ->
    runQueryLocalDataById(id, _connection)
  }

  public companion object {
    // The bodies of getAllLocalData/getAllLocalDataOnce (one query) and deleteAllLocalData, static
    // under the names OnSuccessCallback calls.
    @JvmStatic
    public fun runQueryAllLocalData(_connection: SQLiteConnection): List<LocalData> {
      val _sql: String = "SELECT * FROM local_data_table"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMMapImage: Int = getColumnIndexOrThrow(_stmt, "mapView")
        val _columnIndexOfMLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfMLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfMStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfMLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
        val _columnIndexOfMSubAdminArea: Int = getColumnIndexOrThrow(_stmt, "subAdminArea")
        val _columnIndexOfMAdminArea: Int = getColumnIndexOrThrow(_stmt, "adminArea")
        val _columnIndexOfMPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
        val _columnIndexOfMCountryName: Int = getColumnIndexOrThrow(_stmt, "countryName")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<LocalData> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalData
          val _tmpmTitle: String?
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpmTitle = null
          } else {
            _tmpmTitle = _stmt.getText(_columnIndexOfMTitle)
          }
          val _tmpmMapImage: Bitmap?
          val _tmp: ByteArray?
          if (_stmt.isNull(_columnIndexOfMMapImage)) {
            _tmp = null
          } else {
            _tmp = _stmt.getBlob(_columnIndexOfMMapImage)
          }
          _tmpmMapImage = _tmp?.let { Converters.toBitmap(it) }
          val _tmpmLatitude: Double?
          if (_stmt.isNull(_columnIndexOfMLatitude)) {
            _tmpmLatitude = null
          } else {
            _tmpmLatitude = _stmt.getDouble(_columnIndexOfMLatitude)
          }
          val _tmpmLongitude: Double?
          if (_stmt.isNull(_columnIndexOfMLongitude)) {
            _tmpmLongitude = null
          } else {
            _tmpmLongitude = _stmt.getDouble(_columnIndexOfMLongitude)
          }
          val _tmpmStreet: String?
          if (_stmt.isNull(_columnIndexOfMStreet)) {
            _tmpmStreet = null
          } else {
            _tmpmStreet = _stmt.getText(_columnIndexOfMStreet)
          }
          val _tmpmLocality: String?
          if (_stmt.isNull(_columnIndexOfMLocality)) {
            _tmpmLocality = null
          } else {
            _tmpmLocality = _stmt.getText(_columnIndexOfMLocality)
          }
          val _tmpmSubAdminArea: String?
          if (_stmt.isNull(_columnIndexOfMSubAdminArea)) {
            _tmpmSubAdminArea = null
          } else {
            _tmpmSubAdminArea = _stmt.getText(_columnIndexOfMSubAdminArea)
          }
          val _tmpmAdminArea: String?
          if (_stmt.isNull(_columnIndexOfMAdminArea)) {
            _tmpmAdminArea = null
          } else {
            _tmpmAdminArea = _stmt.getText(_columnIndexOfMAdminArea)
          }
          val _tmpmPostalCode: String?
          if (_stmt.isNull(_columnIndexOfMPostalCode)) {
            _tmpmPostalCode = null
          } else {
            _tmpmPostalCode = _stmt.getText(_columnIndexOfMPostalCode)
          }
          val _tmpmCountryName: String?
          if (_stmt.isNull(_columnIndexOfMCountryName)) {
            _tmpmCountryName = null
          } else {
            _tmpmCountryName = _stmt.getText(_columnIndexOfMCountryName)
          }
          _item =
              LocalData(_tmpmTitle,_tmpmMapImage,_tmpmLatitude,_tmpmLongitude,_tmpmStreet,_tmpmLocality,_tmpmSubAdminArea,_tmpmAdminArea,_tmpmPostalCode,_tmpmCountryName)
          _item.id = _stmt.getLong(_columnIndexOfId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun runDeleteAllLocalData(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM local_data_table"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }

    // The connection-level bodies of insert, update, getLocalDataById and delete, static under the
    // names LocalDataInvoker and LocalDataIdInvoker call; each returns what its lambda gives.
    @JvmStatic
    @JvmName("runInsert\$lambda\$0")
    public fun runInsert(dao: LocalDataDao_Impl, data: LocalData, _connection: SQLiteConnection): Any {
      dao.__insertAdapterOfLocalData.insert(_connection, data)
      return Unit
    }

    @JvmStatic
    @JvmName("runUpdate\$lambda\$1")
    public fun runUpdate(dao: LocalDataDao_Impl, data: LocalData, _connection: SQLiteConnection): Any {
      dao.__updateAdapterOfLocalData.handle(_connection, data)
      return Unit
    }

    @JvmStatic
    @JvmName("runDeleteById\$lambda\$3")
    public fun runDeleteById(id: Long, _connection: SQLiteConnection): Any {
    val _sql: String = "DELETE FROM local_data_table WHERE id LIKE ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
    return Unit
    }

    @JvmStatic
    @JvmName("runQueryLocalDataById\$lambda\$2")
    public fun runQueryLocalDataById(id: Long, _connection: SQLiteConnection): LocalData? {
    val _sql: String = "SELECT * FROM local_data_table WHERE id = ?"
    return run {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfMTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMMapImage: Int = getColumnIndexOrThrow(_stmt, "mapView")
        val _columnIndexOfMLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfMLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfMStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfMLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
        val _columnIndexOfMSubAdminArea: Int = getColumnIndexOrThrow(_stmt, "subAdminArea")
        val _columnIndexOfMAdminArea: Int = getColumnIndexOrThrow(_stmt, "adminArea")
        val _columnIndexOfMPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
        val _columnIndexOfMCountryName: Int = getColumnIndexOrThrow(_stmt, "countryName")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: LocalData?
        if (_stmt.step()) {
          val _tmpmTitle: String?
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpmTitle = null
          } else {
            _tmpmTitle = _stmt.getText(_columnIndexOfMTitle)
          }
          val _tmpmMapImage: Bitmap?
          val _tmp: ByteArray?
          if (_stmt.isNull(_columnIndexOfMMapImage)) {
            _tmp = null
          } else {
            _tmp = _stmt.getBlob(_columnIndexOfMMapImage)
          }
          _tmpmMapImage = _tmp?.let { Converters.toBitmap(it) }
          val _tmpmLatitude: Double?
          if (_stmt.isNull(_columnIndexOfMLatitude)) {
            _tmpmLatitude = null
          } else {
            _tmpmLatitude = _stmt.getDouble(_columnIndexOfMLatitude)
          }
          val _tmpmLongitude: Double?
          if (_stmt.isNull(_columnIndexOfMLongitude)) {
            _tmpmLongitude = null
          } else {
            _tmpmLongitude = _stmt.getDouble(_columnIndexOfMLongitude)
          }
          val _tmpmStreet: String?
          if (_stmt.isNull(_columnIndexOfMStreet)) {
            _tmpmStreet = null
          } else {
            _tmpmStreet = _stmt.getText(_columnIndexOfMStreet)
          }
          val _tmpmLocality: String?
          if (_stmt.isNull(_columnIndexOfMLocality)) {
            _tmpmLocality = null
          } else {
            _tmpmLocality = _stmt.getText(_columnIndexOfMLocality)
          }
          val _tmpmSubAdminArea: String?
          if (_stmt.isNull(_columnIndexOfMSubAdminArea)) {
            _tmpmSubAdminArea = null
          } else {
            _tmpmSubAdminArea = _stmt.getText(_columnIndexOfMSubAdminArea)
          }
          val _tmpmAdminArea: String?
          if (_stmt.isNull(_columnIndexOfMAdminArea)) {
            _tmpmAdminArea = null
          } else {
            _tmpmAdminArea = _stmt.getText(_columnIndexOfMAdminArea)
          }
          val _tmpmPostalCode: String?
          if (_stmt.isNull(_columnIndexOfMPostalCode)) {
            _tmpmPostalCode = null
          } else {
            _tmpmPostalCode = _stmt.getText(_columnIndexOfMPostalCode)
          }
          val _tmpmCountryName: String?
          if (_stmt.isNull(_columnIndexOfMCountryName)) {
            _tmpmCountryName = null
          } else {
            _tmpmCountryName = _stmt.getText(_columnIndexOfMCountryName)
          }
          _result =
              LocalData(_tmpmTitle,_tmpmMapImage,_tmpmLatitude,_tmpmLongitude,_tmpmStreet,_tmpmLocality,_tmpmSubAdminArea,_tmpmAdminArea,_tmpmPostalCode,_tmpmCountryName)
          _result.id = _stmt.getLong(_columnIndexOfId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
