/*
 * Decides whether a task is a demo, using the current playable task when its id matches and
 * otherwise loading the task from the repository.
 */
package ai.moises.domain.interactor.getisdemotaskinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.repository.taskrepository.TaskRepository

class GetIsDemoTaskInteractor(
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val taskRepository: TaskRepository
) {

    suspend operator fun invoke(taskId: String?): Boolean {
        val currentPlayableTask = getCurrentPlayableTaskInteractor().value
        // Two null ids also count as a match here.
        return if (currentPlayableTask != null && currentPlayableTask.taskId == taskId) {
            currentPlayableTask.isDemo == true
        } else {
            // A null taskId, a missing task or a null isDemo all give false.
            taskId?.let { taskRepository.getTaskById(it, null) }?.isDemo == true
        }
    }

}
