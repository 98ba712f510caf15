/*
 * Logs the requested id, then deletes that record through the view model's repository only when
 * the id is zero or greater.
 */
package app.timestamp

import app.log.LogHolder

suspend fun deleteLocalDataTask(deletedId: Long, viewModel: LocationViewModel){
    LogHolder.logger.debugMessage("deleted id = ${deletedId}")
    if(deletedId >= 0 ) {
        viewModel.repository.delete(deletedId)
    }
}
