package ai.moises.domain.lyricsprovider

import ai.moises.data.model.SectionItem

/**
 * The lyrics state with the sections selected for the song; no section selected leaves the lyrics
 * unfiltered.
 */
data class SectionsLyricsPack(
    val lyricsStatus: LyricsState,
    val selectedSections: List<SectionItem>
)
