/*
 * Bundles an optional user, a lyrics state and a task duration.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.model.User

data class LyricsPack(
    val user: User?,
    val lyricsStatus: LyricsState,
    val taskDuration: Long
)
