/*
 * Keeps a small title in sync. Each change to the stored playlist's name, progressState or
 * downloadProgressState reruns SmallTitleSelector, and SmallTitleSink writes the chosen text to
 * the view model.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.domain.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class SmallTitleObserverJob(
    private val viewModel: PlaylistViewModel,
    private val playlist: Playlist,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.playlistRepository.getPlaylistAsFlow(playlist.id)
                .map { it.name },
            viewModel.progressState,
            viewModel.downloadProgressState,
            SmallTitleSelector(),
        ).collectLatest(SmallTitleSink(viewModel))
    }
}
