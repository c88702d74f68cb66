/*
 * Delegates directly to enableCollaborativeNotification, adding no logic of its own.
 */
package ai.moises.ui.playlist.playlist

internal suspend fun PlaylistViewModel.enableCollaborationNotification() {
    enableCollaborativeNotification()
}
