/*
 * Combines the playback position and the playbackStateFlow bitmap into track info, and pushes each
 * result into the session metadata.
 */
package ai.moises.player

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

internal class CurrentTaskObserverLambda(
    private val playerSession: PlayerMediaSession
) : suspend () -> Unit {
    override suspend fun invoke() {
        combine(
            playerSession.controlTime?.positionFlow
                ?: flowOf<Long>(),
            playerSession.playbackStateFlow,
            CurrentTrackInfoFunction(playerSession)
        ).collectLatest(TrackInfoMetadataUpdater(playerSession))
    }
}
