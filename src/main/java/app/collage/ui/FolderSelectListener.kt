/*
 * Prefs are written before notifyDataSetChanged, so rows rebinding from prefs draw their checks
 * against the new folder, and the screen is told last.
 */
package app.collage.ui

import android.view.View
import app.adapters.FolderAdapter

/**
 * Tap on a save-folder row: the folder is stored as the save folder, the rows redraw their checks
 * from prefs, then the screen is told of the choice.
 */
class FolderSelectListener(
    val position: Int,
    val adapter: FolderAdapter,
    val folder: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.prefs.fileFolder = folder
        adapter.notifyDataSetChanged()
        adapter.folderStore(folder)
    }
}
