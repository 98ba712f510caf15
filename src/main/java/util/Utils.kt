/*
 * Checks the scheme first, then queries only the data column; every miss falls through to null.
 */
package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a Uri: the path of a file Uri, or the data column the media store keeps
 * for a content Uri; null when there is none.
 */
fun getFilePath(context: Context, uri: Uri): String? {
    if (uri.scheme == null || uri.scheme == "file") {
        return uri.path
    }
    // use closes the cursor even on the early return, and a null cursor skips straight to null.
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // getColumnIndex gives -1 when the provider lacks the column.
            if (index >= 0) {
                return cursor.getString(index)
            }
        }
    }
    return null
}
