// Kinds 7 and 8 of the merged LyricsStatusCollector, moved aside unchanged: nothing constructs
// either kind, and the view models they name (MixerLyricsViewModel, PlaylistListViewModel) are
// built in another version (their own lyrics status and delete-state listeners). Not compiled.
package ai.moises.domain.lyricsprovider

private fun lyricsStatusCollectorViewModelRoles(kind: Int, value: Any?, arg: Any?, target: Any?) {
        when (kind) {
            7 -> {
                var lyricsState = value as LyricsState
                // Any state other than Loading cancels the job in arg.
                if (lyricsState != LyricsLoadingState.INSTANCE) {
                    (arg as Job).cancel(null)
                }
                val viewModel = target as MixerLyricsViewModel
                // A Failure is shown to the UI as Unavailable.
                if (lyricsState == LyricsErrorState.INSTANCE) {
                    lyricsState = LyricsEmptyState.INSTANCE
                }
                viewModel.lyricsStateLiveData.i(lyricsState)
                val lyricsLinesLiveData = viewModel.lyricsLinesLiveData
                if (lyricsState is Success) {
                    val lyricsResult = lyricsState.lyricsResult
                    viewModel.lyricsResult = lyricsResult
                    viewModel.isLyricsLimitedLiveData.i(lyricsResult?.isLyricsLimited)
                    lyricsLinesLiveData.i(viewModel.lyricsResult?.lyricsLines)
                } else if (lyricsState is LyricsErrorState) {
                    lyricsLinesLiveData.i(emptyList<LyricsLine>())
                }
            }
            8 -> {
                val deletionState = value as SessionState
                val playlistsToDelete = arg as Ref.ObjectRef<Iterable<PlaylistToDelete>>
                val viewModel = target as PlaylistListViewModel
                // The selection is captured when the session stops, because it is cleared after
                // the data loads.
                if (deletionState == StoppedSession) {
                    playlistsToDelete.element = viewModel.playlistSelection.selectedPlaylists.value
                } else if (deletionState is DataLoaded<*>) {
                    for (playlistToDelete in playlistsToDelete.element) {
                        AnalyticsManager.logEvent(
                            PlaylistEvent.PlaylistRemovedEvent(
                                playlistToDelete.playlist,
                                playlistToDelete.source,
                                if (playlistToDelete.playlist.isGuest) PlaylistEvent.PlaylistRemovedEvent.Reason.Left
                                else PlaylistEvent.PlaylistRemovedEvent.Reason.Deleted
                            )
                        )
                    }
                    viewModel.playlistSelection.clearSelection()
                    viewModel.setEditMode(false)
                }
                // Every deletion state reaches the live data, whichever branch ran.
                viewModel.deletionStateLiveData.i(deletionState)
            }
        }
}
