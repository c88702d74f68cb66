/*
 * Holds one beat's chord label, selection, type, start and end positions.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.BeatType

data class BeatUiState(
    val chord: String,
    val isSelected: Boolean,
    val type: BeatType,
    val timePosition: Long,
    val isRepeatedChord: Boolean,
    val endPosition: Long,
)
