package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.`data`.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * What Room's processor would write for GpsMapRoomDatabase (no processor runs in this build):
 * schema version 1 with the one table local_data_table, found by Room.databaseBuilder through the
 * _Impl suffix.
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GpsMapRoomDatabase_Impl : GpsMapRoomDatabase() {
  private val _localDataDao: Lazy<LocalDataDao> = lazy {
    LocalDataDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "5b0e3ad4c1f27a96d8e04b7c3f1a2d65", "5b0e3ad4c1f27a96d8e04b7c3f1a2d65") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_data_table` (`title` TEXT, `mapView` BLOB, `latitude` REAL, `longitude` REAL, `street` TEXT, `locality` TEXT, `subAdminArea` TEXT, `adminArea` TEXT, `postalCode` TEXT, `countryName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `local_data_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsLocalDataTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalDataTable.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("mapView", TableInfo.Column("mapView", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("longitude", TableInfo.Column("longitude", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("street", TableInfo.Column("street", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("locality", TableInfo.Column("locality", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("subAdminArea", TableInfo.Column("subAdminArea", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("adminArea", TableInfo.Column("adminArea", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("postalCode", TableInfo.Column("postalCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("countryName", TableInfo.Column("countryName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalDataTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalDataTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalDataTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalDataTable: TableInfo = TableInfo("local_data_table", _columnsLocalDataTable,
            _foreignKeysLocalDataTable, _indicesLocalDataTable)
        val _existingLocalDataTable: TableInfo = read(connection, "local_data_table")
        if (!_infoLocalDataTable.equals(_existingLocalDataTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_data_table(com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData).
              | Expected:
              |""".trimMargin() + _infoLocalDataTable + """
              |
              | Found:
              |""".trimMargin() + _existingLocalDataTable)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_data_table")
  }

  public override fun clearAllTables() {
    super.performClear(false, "local_data_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LocalDataDao::class, LocalDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun localDataDao(): LocalDataDao = _localDataDao.value
}
