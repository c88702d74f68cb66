package ai.moises.domain.interactor.taskseparationtypeselected

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.sharedpreferences.datastore.TaskDataStoreImpl

/** The separation type last selected for a task; null while none was selected. */
class GetTaskSeparationTypeSelectedInteractor(private val taskDataStore: TaskDataStoreImpl) {
    suspend operator fun invoke(taskId: String): TaskSeparationType? = taskDataStore.getTaskSeparationType(taskId)
}
