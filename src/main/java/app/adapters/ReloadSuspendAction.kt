package app.adapters

import kotlinx.coroutines.yield

/**
 * Waits for the encoder's turn before redrawing, so the list refreshes only after that work
 * yields.
 */
suspend fun reloadSuspendAction(folderAdapter: FolderAdapter) {
    yield()

    folderAdapter.notifyDataSetChanged()
}
