package ai.moises.ui.searchtask

import ai.moises.data.model.Task

internal suspend fun SearchViewModel.handleRecentTaskCoroutine(taskId: String) {
// A missing task or user skips recording without error.
val task: Task = getTaskByIdInteractor(taskId, null) ?: return
val user = userRepository.getCurrentUser() ?: return
val userId = user.uuid

searchRepository.addRecentSearchedTask(userId, task)
}
