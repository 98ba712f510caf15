/*
 * A cursor-factory function: it binds the arguments of the held SupportSQLiteQuery onto the
 * framework SQLiteQuery, then wraps that query in a SQLiteCursor.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class b(@JvmField val b: SupportSQLiteQuery) :
    (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor {
    override fun invoke(
        sqLiteDatabase: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // query must not be null, since the !! throws otherwise. Binding runs through a program
        // built on this query before the cursor is created from it.
        val program = FrameworkSQLiteProgram(query!!)
        b.bindTo(program)
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
