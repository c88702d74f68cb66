/*
 * Deletes one task through the shared deletion interactor and suspends, passing each delete status
 * to the search and recents list update, until one is loaded or failed.
 */
package ai.moises.ui.searchtask

import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.extension.collectUntil

internal suspend fun SearchViewModel.deleteSongCoroutine(taskId: String) {
    taskDeletionInteractor.resetDeletion(resetStatus = true)
    taskDeletionInteractor.isDeleting.value = true
    taskDeletionInteractor.addDeletedItem(item = taskId)
    taskDeletionInteractor.deleteItems()
    taskDeletionInteractor.deleteStatus.collectUntil(
        predicate = { it is DataLoaded<*> || it is DataFailed },
        block = { updateSearchAndRecentsListsCollector(it) }
    )
    // Clears the deletion state afterwards, this time without resetting its status.
    taskDeletionInteractor.resetDeletion(false)
}
