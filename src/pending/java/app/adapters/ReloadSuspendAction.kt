package app.adapters

import work.BitmapEncoder

/**
 * Waits for the encoder's turn before redrawing, so the list refreshes only after that work
 * yields.
 */
suspend fun reloadSuspendAction(folderAdapter: FolderAdapter) {
    BitmapEncoder.awaitTurn()

    folderAdapter.notifyDataSetChanged()
}
