package ai.moises.domain.playlistsprovider

import ai.moises.domain.model.Playlist

/** Applies notifications count to a playlist list; counts are only used when enabled. */
internal fun applyNotificationCounts(
    enabled: Boolean?,
    list: List<Playlist>,
    counts: Map<String, Int>
): List<Playlist> {
    // Null counts as disabled, so every playlist gets 0.
    val visibleCounts = if (enabled == true) counts else emptyMap()
    return list.map { playlist ->
        val count = visibleCounts.getOrDefault(playlist.id, 0)
        // Replaces, never keeps, any existing count.
        playlist.copy(notificationsCount = count)
    }
}
