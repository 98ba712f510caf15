/*
 * Builds the SQLiteOpenHelper for a FrameworkSQLiteOpenHelper from its name, callback, context and
 * flags. When the database is named and useNoBackupDirectory is set, it is opened by absolute path
 * inside the no-backup files directory; otherwise the bare name is passed through.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File

class c_2(@JvmField val b: FrameworkSQLiteOpenHelper) : Function0<SQLiteOpenHelper> {
    override fun invoke(): SQLiteOpenHelper {
        val name = b.name
        val callback: SupportSQLiteOpenHelper.Callback = b.callback
        val useNoBackupDirectory = b.useNoBackupDirectory
        val context = b.context
        val sqLiteOpenHelper: SQLiteOpenHelper
        // Each branch gives the helper its own new DBRefHolder, so every invocation returns a
        // separate helper.
        sqLiteOpenHelper = if (name != null && useNoBackupDirectory) {
            val noBackupFolderPath = SupportSQLiteCompat.Api21Impl.getNoBackupFilesDir(context).absolutePath
            val dbFile = File(noBackupFolderPath, name)
            val dbRef = FrameworkSQLiteOpenHelper.DBRefHolder()
            FrameworkSQLiteOpenHelper.OpenHelper(context, dbFile.absolutePath, dbRef, callback)
        } else {
            val dbRef = FrameworkSQLiteOpenHelper.DBRefHolder()
            FrameworkSQLiteOpenHelper.OpenHelper(context, name, dbRef, callback)
        }
        // Write-ahead logging is set from the owner's flag on the new helper before the helper is
        // returned.
        sqLiteOpenHelper.setWriteAheadLoggingEnabled(b.writeAheadLoggingEnabled)
        return sqLiteOpenHelper
    }
}
