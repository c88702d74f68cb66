/*
 * LockBeat is the chordless entry the collector appends after the last beat of a limited state. It
 * reports beat and compass numbers the same way Beat does, so it groups into bars alongside them.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor

import ai.moises.data.model.BeatType

data class LockBeat(
    val startTime: Long,
    val endTime: Long,
    val beatNumber: Int?,
    val compassNumber: Long?,
    val type: BeatType,
) : CompassesStateBase() {
    override fun getPosition(): Int? {
        return beatNumber
    }

    override fun getTimestamp(): Long? {
        return compassNumber
    }

    override fun getStartMillis(): Long {
        return endTime
    }

    override fun getEndMillis(): Long {
        return startTime
    }
}
