package ai.moises.domain.interactor.gettaskbyidinteractor

import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskMarker

class GetTaskByIdInteractorImpl(private val taskRepository: TaskMarker) {

    /**
     * A found task always carries the given playlistId. A task the cache lacks (without a
     * playlistId the repository reads only the cache) is fetched from the backend; null when
     * neither has it.
     */
    suspend operator fun invoke(taskId: String, playlistId: String?): Task? =
        (taskRepository.getTaskById(taskId, playlistId) ?: runCatching { taskRepository.fetchTaskById(taskId) }.getOrNull())
            ?.copy(playlistTaskId = playlistId)
}
