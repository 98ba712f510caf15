package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** Allows to pass query args to the [Cursor] created by a [SQLiteDatabase]. */
class a_2(@JvmField val b: Any, @JvmField val a: Int) : SQLiteDatabase.CursorFactory {
    /**
     * The type of b depends on a. Mode 0 needs a SupportSQLiteQuery and any other mode needs a b,
     * or the cast throws ClassCastException.
     */
    override fun newCursor(
        sqLiteDatabase: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // Mode 0 binds the query itself; any other mode delegates to a cursor function.
        when (a) {
            0 -> {
                // A null query throws NullPointerException here, before any argument is bound.
                val program = FrameworkSQLiteProgram(query!!)
                (b as SupportSQLiteQuery).bindTo(program)
                // The cursor wraps the same query object whose arguments were just bound through
                // program.
                return SQLiteCursor(masterQuery, editTable, query)
            }
            else -> return (b as b).invoke(sqLiteDatabase, masterQuery, editTable, query)
        }
    }
}
