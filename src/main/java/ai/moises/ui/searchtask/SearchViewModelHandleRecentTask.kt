package ai.moises.ui.searchtask

import ai.moises.data.model.Task

internal suspend fun SearchViewModel.handleRecentTaskCoroutine(taskId: String) {
// A missing task, user or uuid skips recording without error.
val task: Task = getTaskByIdInteractor(taskId, null) ?: return
val user = userRepository.getCurrentUser() ?: return
val userId = user.getUuid() ?: return

searchRepository.addRecentSearchedTask(userId, task)
}
