/*
 * Loads the first page of a playlist's tasks on the injected dispatcher, waits until pagination
 * pauses or finishes, then builds a task list flow from the pager's items. The cast requires
 * taskRepository to be a TaskRepositoryImpl.
 */
package ai.moises.domain.interactor.getplaylistfirsttaskspageinteractor

import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.interactor.getupdatedtasksinteractor.GetUpdatedTasksInteractorImpl
import ai.moises.extension.collectUntil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetPlaylistFirstTasksPageInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val taskRepository: TaskMarker,
    private val getUpdatedTasksInteractor: GetUpdatedTasksInteractorImpl
) {
    suspend operator fun invoke(
        playlistId: String
    ) = withContext(dispatcher) {
        val repository = taskRepository as TaskRepositoryImpl
        val paginationHandler =
            repository.tasksPager(playlistId) as DefaultPaginationHandler
        // The load starts before the state wait below, so the wait covers this first page.
        paginationHandler.loadNextPage()
        // Suspends until the pagination state reports it is done loading
        paginationHandler.state.collectUntil(
            predicate = { it.isPausedOrDone },
            block = {})

        // Items are read only after the wait, so the flow is built after the first page's load.
        return@withContext getUpdatedTasksInteractor.createTaskListFlow(paginationHandler.items)
    }
}
