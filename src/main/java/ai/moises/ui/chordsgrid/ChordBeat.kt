/*
 * Describes one chord beat in the grid: its chord name, selection flag, beat type, start and end
 * times and beat number.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.model.BeatType

data class ChordBeat(
    val chord: String,
    val isSelected: Boolean,
    val type: BeatType,
    override val timePosition: Long,
    val isRepeatedChord: Boolean,
    val endTimePosition: Long,
    override val beatNumber: Int,
) : Beat(timePosition) {
    /**
     * Prints under the base name Beat, not ChordBeat, so log lines do not show which subclass they
     * came from.
     */
    override fun toString(): String =
        "Beat(chord=$chord, isSelected=$isSelected, type=$type, timePosition=$timePosition, " +
            "isRepeatedChord=$isRepeatedChord, endTimePosition=$endTimePosition, beatNumber=$beatNumber)"
}
