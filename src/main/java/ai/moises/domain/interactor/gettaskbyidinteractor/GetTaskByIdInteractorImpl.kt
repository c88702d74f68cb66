package ai.moises.domain.interactor.gettaskbyidinteractor

import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskMarker

class GetTaskByIdInteractorImpl(private val taskRepository: TaskMarker) {

    /**
     * A found task always carries the given playlistId. Null when the repository has none.
     */
    suspend operator fun invoke(taskId: String, playlistId: String?): Task? =
        taskRepository.getTaskById(taskId, playlistId)?.copy(playlistTaskId = playlistId)
}
