/*
 * Holds one beat of a chord chart: its label, time span, beat type and position.
 */
package ai.moises.data.model

data class ChordCompass(
    val chord: String,
    val startTime: Long,
    val endTime: Long,
    val beatType: BeatType,
    val isRepeatedChord: Boolean,
    val beatNumber: Int?,
    val compassNumber: Long?
)
