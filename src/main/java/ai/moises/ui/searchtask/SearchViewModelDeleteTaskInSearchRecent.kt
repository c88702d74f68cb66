/*
 * Removes one task from the current user's recent searches, doing nothing when no user id is
 * found.
 */
package ai.moises.ui.searchtask

internal suspend fun SearchViewModel.deleteTaskInSearchRecentCoroutine(taskId: String) {
val userId = userRepository.getCurrentUserId() ?: return

searchRepository.removeRecentSearchedTask(userId, taskId)
}
