package ai.moises.ui.songslist

import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal suspend fun SongsListViewModel.hideMoisesCollectionIfNeeded(tasksCount: Int) {
    // Below 50 songs the demo collection is left as it is.
    if (tasksCount < 50) return
    // With no current user or no demo preference, nothing changes.
    val user = (userRepository as UserRepositoryImpl).getCurrentUser() ?: return
    val demoPreference = user.preferences?.demoPlaylist ?: return
    // Skips the write when already hidden.
    if (!demoPreference.hideFromPlaylist) {
        userRepository.updateHideDemoPlaylistOnLibrary(true)
    }
}
