/*
 * One grid compass: an id, its beats in list order and the time range they cover.
 */
package ai.moises.ui.chordsgrid

data class CompassUiState(
    val id: Long,
    val beats: List<Beat>,
    val timeRange: LongRange
)
