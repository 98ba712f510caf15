package app.adapters

import kotlinx.coroutines.yield

/**
 * Yields once, then redraws the list.
 */
suspend fun reloadSuspendAction(folderAdapter: FolderAdapter) {
    yield()

    folderAdapter.notifyDataSetChanged()
}
