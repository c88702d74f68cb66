package ai.moises.domain.interactor.getisdemotaskinteractor

import ai.moises.data.repository.taskrepository.TaskRepository
import androidx.core.view.K0_2
import extensions.getTask

class GetIsDemoTaskInteractor(
    private val getCurrentPlayableTaskInteractor: K0_2,
    private val taskRepository: TaskRepository
) {

    suspend operator fun invoke(taskId: String?): Boolean {
        val currentPlayableTask = getCurrentPlayableTaskInteractor.m().value
        // Reuses the current playable task when its taskId matches, skipping the repository
        // lookup.
        return if (currentPlayableTask != null && currentPlayableTask.taskId == taskId) {
            // A null isDemo, or a task the repository can't find, counts as not demo.
            currentPlayableTask.isDemo == true
        } else {
            taskRepository.getTask(taskId)?.isDemo == true
        }
    }

}
