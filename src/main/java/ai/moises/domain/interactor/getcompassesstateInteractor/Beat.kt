/*
 * Beat carries one chord beat from the source state. It reports its beat number as its position
 * and its compass number as its timestamp, and the collector groups entries into bars by that
 * timestamp.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor

import ai.moises.data.model.BeatType

data class Beat(
    val chord: String,
    val type: BeatType,
    val startTime: Long,
    val endTime: Long,
    val isRepeatedChord: Boolean,
    val beatNumber: Int?,
    val compassNumber: Long?,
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
