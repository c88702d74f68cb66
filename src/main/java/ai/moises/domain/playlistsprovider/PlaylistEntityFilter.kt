package ai.moises.domain.playlistsprovider

import ai.moises.data.SessionState
import ai.moises.data.model.PlaylistEntity

/** Drops empty playlist emissions unless [SessionState.isPausedOrDone] holds. */
internal fun List<PlaylistEntity>.keepNonEmptyPlaylistEntities(
    sessionState: SessionState
): List<PlaylistEntity>? = takeIf { isNotEmpty() || sessionState.isPausedOrDone }
