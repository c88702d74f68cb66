package ai.moises.ui.searchtask

import ai.moises.extension.collectUntil

internal suspend fun SearchViewModel.deleteSongCoroutine(taskId: String) {
    deletionInteractor.resetDeletion(resetProcess = true)
    deletionInteractor.isDeleting.value = true
    deletionInteractor.addDeletedItem(item = taskId)
    deletionInteractor.deleteItems()
    // Suspends until the delete status is terminal, pruning the search and recent lists on every
    // status received.
    deletionInteractor.deleteStatusFlow.collectUntil(
        predicate = { it.isTerminal() },
        action = { updateSearchAndRecentsListsCollector(it) }
    )
    deletionInteractor.resetDeletion(false)
}
