/*
 * Lets Room move a database from startVersion to endVersion with no change at all. Both migrate
 * overloads do nothing: the SupportSQLiteDatabase one and the SQLiteConnection one.
 */
package data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/** A migration between two schema versions that changes nothing: the tables stay as they are. */
class NoOpMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {}

    override fun migrate(connection: SQLiteConnection) {}
}
