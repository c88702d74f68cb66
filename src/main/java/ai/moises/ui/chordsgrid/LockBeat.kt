/*
 * A beat with number, type and start and end times, but no chord.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.model.BeatType

data class LockBeat(
    override val beatNumber: Int,
    val type: BeatType,
    override val timePosition: Long,
    val endTimePosition: Long,
) : Beat(timePosition)
