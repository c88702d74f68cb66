/*
 * Pairs a lyrics state with a trim time region as one value.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.model.TimeRegion

data class TrimmedLyricsPack(
    val lyricsStatus: LyricsState,
    val trim: TimeRegion,
)
