package ai.moises.data.model

import ai.moises.analytics.PlaylistEvent

/** A playlist picked for deletion, with the screen it was picked on. */
data class PlaylistToDelete(val playlist: ai.moises.domain.model.Playlist, val source: PlaylistEvent.PlaylistSource)
