package ai.moises.domain.interactor.taskseparationtypeselected

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.sharedpreferences.datastore.TaskDataStoreImpl

/** Records the separation type selected for a task, which GetTaskSeparationTypeSelectedInteractor reads. */
class SetTaskSeparationTypeSelectedInteractor(private val taskDataStore: TaskDataStoreImpl) {
    suspend operator fun invoke(separationType: TaskSeparationType, taskId: String) =
        taskDataStore.saveSelectedTaskSeparationType(separationType, taskId)
}
