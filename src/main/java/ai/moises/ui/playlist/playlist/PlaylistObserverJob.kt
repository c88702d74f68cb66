/*
 * Starts the playlist screen's observation. It fetches the current user ID once, maps the stored
 * playlist flow into domain playlists for that user, and combines this with the setlist member
 * flow so PlaylistObserverCombiner runs on each newest pair. Collection uses collectLatest with a
 * no-op sink and suspends while the flows stay active.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.PlaylistEntity
import ai.moises.domain.model.Playlist
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull

internal class PlaylistObserverJob(
    private val viewModel: PlaylistViewModel,
    private val playlist: Playlist,
) : suspend (CoroutineScope) -> Unit {
    private val combiner = PlaylistObserverCombiner(viewModel)
    private val completion = PlaylistObserverCompletion()

    override suspend operator fun invoke(scope: CoroutineScope) {
        val currentUserId = viewModel.userRepository.getCurrentUserId()
        val videoFlow = viewModel.playlistRepository.getPlaylistAsFlow(playlist.id)
            .selectPlaylist(
                vm = viewModel,
                currentUserId = currentUserId,
            )
        val membersFlow = viewModel.setlistMemberRepository.getSetlistMembers(playlist.id)
        // combine emits only after both flows have produced a value, so nothing is shown until the
        // members arrive too.
        combine(videoFlow, membersFlow, combiner).collectLatest(completion)
    }
}

/** The stored playlist as the screen shows it to [currentUserId]; a deleted one (null) is skipped. */
internal fun Flow<PlaylistEntity?>.selectPlaylist(vm: PlaylistViewModel, currentUserId: String?): Flow<Playlist> =
    mapNotNull { entity -> entity?.let { PlaylistProcessor.toPlaylist(it, currentUserId) } }
