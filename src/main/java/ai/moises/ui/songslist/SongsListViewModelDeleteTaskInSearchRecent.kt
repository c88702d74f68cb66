/*
 * Removes a task from the current user's recent searches, doing nothing when there is no user.
 */
package ai.moises.ui.songslist

import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal suspend fun SongsListViewModel.deleteTaskInSearchRecent(taskId: String) {
    val userId = (userRepository as UserRepositoryImpl).getCurrentUserId()
    // Without a current user id there is no recent-search list to edit.
    if (userId != null) {
        searchRepository.removeRecentSearchedTask(userId, taskId)
    }
}
