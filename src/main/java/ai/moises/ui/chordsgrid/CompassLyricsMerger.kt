/*
 * Merges a LyricsState into the existing grid items and picks a limited-feature message by whether
 * lyrics loaded. Null grid items stay null, and a non-success state becomes one placeholder state
 * copied to every item. On success the lyric texts are flattened in order and walked once with a
 * shared cursor, so each text lands in at most one compass: the one it overlaps by more than 20
 * percent, or the next one.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.model.LyricsLine
import ai.moises.domain.lyricsprovider.LyricsErrorState
import ai.moises.domain.lyricsprovider.LyricsLoadingState
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.domain.lyricsprovider.Success

internal class CompassLyricsMerger(
    private val receiver: ChordsGridViewModel,
) : suspend (ChordsGridUiState, LyricsState) -> ChordsGridUiState {
    override suspend fun invoke(prev: ChordsGridUiState, lyricsState: LyricsState): ChordsGridUiState {
        val gridItems: List<GridItemUiState>? = prev.gridItems
        val newGridItems: List<GridItemUiState>? =
            if (gridItems == null) {
                null
            } else if (lyricsState !is Success) {
                // Errors map to IdleState, loading to LyricsLoadingUiState, and any other
                // non-success state to LyricsNoneState.
                val newLyricsState: ChordsGridState =
                    if (lyricsState is LyricsErrorState) {
                        IdleState.INSTANCE
                    } else if (lyricsState is LyricsLoadingState) {
                        LyricsLoadingUiState
                    } else if (lyricsState is Success) {
                        LyricsTextState(
                            text = lyricsState.lyricsResult
                                ?.lyricsLines
                                ?.flatMap { it.texts }
                                ?.joinToString(separator = " ") ?: ""
                        )
                    } else {
                        LyricsNoneState
                    }

                gridItems.map { gridItem: GridItemUiState ->
                    gridItem.copy(lyrics = newLyricsState)
                }
            } else {
                // The last text of every lyrics line gets a bullet so line breaks stay visible in the grid
                val nonOverlappingLyricsTexts: List<LyricsLine.LyricsText>? =
                    lyricsState.lyricsResult
                        ?.lyricsLines
                        ?.flatMap { lyricsLine: LyricsLine ->
                            lyricsLine.texts.mapIndexed { index, lyricsText ->
                                lyricsText.copy(
                                    text = if (index == lyricsLine.texts.size - 1) "${lyricsText.text}  \u2022 " else lyricsText.text
                                )
                            }
                        }
                        ?.takeIf { it.isNotEmpty() }

                // With no lines or no texts, the grid items keep whatever lyrics they already had.
                if (nonOverlappingLyricsTexts != null) {
                    // previousLyrics carries texts pushed out of the last compass, and i only
                    // moves forward across all compasses.
                    val previousLyrics = StringBuilder()
                    var i = 0
                    gridItems.mapIndexed { index, value ->
                        val currentTimeRange = value.compass.timeRange
                        val currentLyrics = StringBuilder(previousLyrics.trimStart())
                        previousLyrics.clear()
                        while (i < nonOverlappingLyricsTexts.size) {
                            val lyricsText = nonOverlappingLyricsTexts[i]
                            // A text starting at or after this range's last millisecond waits for
                            // the next compass, and i stays unchanged.
                            if (lyricsText.startTime >= currentTimeRange.last) {
                                break
                            }
                            // The last compass skips the overlap test and takes every remaining
                            // text that starts before its range end.
                            if (index != gridItems.size - 1) {
                                // Share of the lyrics text's time span that falls inside this compass
                                val textRange = lyricsText.startTime until lyricsText.endTime
                                val overlapStart = currentTimeRange.first.coerceAtLeast(textRange.first)
                                val overlapEnd = currentTimeRange.last.coerceAtMost(textRange.last)
                                // Example: compass 1000..1999 and text 1800 until 2800 overlap on
                                // 1800..1999, which is 200 of 1000 ms, so the overlap is 0.2; a
                                // zero-length text gives an empty range and overlap 0.
                                val overlap: Float =
                                    if (overlapStart > overlapEnd) 0.0f
                                    else (overlapEnd - overlapStart + 1L).toFloat() / (textRange.last - textRange.first + 1L)
                                // Overlap of 0.2 or less, including none, moves the text to the
                                // start of the next compass.
                                if (!(overlap > 0.2f)) {
                                    previousLyrics.append(" ${lyricsText.text}")
                                    i++
                                    continue
                                }
                            }
                            currentLyrics.append(" ${lyricsText.text}")
                            i++
                        }

                        value.copy(
                            lyrics = LyricsTextState(
                                text = ChordsGridViewModel.whitespaceRegex.replace(currentLyrics, "")
                            )
                        )
                    }
                } else gridItems
            }

        // The message is chosen only by whether lyrics succeeded, and it is resolved even when the
        // grid items are null.
        val newMessageResId = if (lyricsState is Success) 2132018345 else 2132017912

        return prev.copy(
            gridItems = newGridItems,
            limitedFeatureMessage = receiver.resourceProvider.getString(newMessageResId).toString()
        )
    }
}
