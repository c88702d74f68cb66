package ai.moises.domain.lyricsprovider

import ai.moises.data.model.TimeRegion

/**
 * Selected sections may hold null entries, which pass through unfiltered.
 */
data class SectionsLyricsPack(
    val lyricsStatus: LyricsState,
    val selectedSections: List<TimeRegion?>
)
