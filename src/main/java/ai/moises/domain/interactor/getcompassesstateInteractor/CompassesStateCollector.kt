/*
 * Turns each chord compass state into a compass state before handing it to the upstream collector.
 * Each chord entry becomes a Beat, and a limited state gets one LockBeat appended. The entries are
 * then grouped into Compass bars by compass number. A null value is forwarded as null.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor

import ai.moises.data.model.BeatType
import ai.moises.domain.interactor.getchordscompassstateinteractor.ChordsCompassState
import kotlinx.coroutines.flow.FlowCollector

class CompassesStateCollector(
    private val upstream: FlowCollector<CompassesState?>,
    private val pager: GetCompassesStateInteractor,
) : FlowCollector<ChordsCompassState?> {
    override suspend fun emit(value: ChordsCompassState?) {
        val processedValue = value?.let {
            // A missing compass number becomes 0, so such beats land in bar 0 together with any
            // real bar 0.
            val pagingBeats = it.chordsCompass.map { beat ->
                Beat(
                    beat.chord,
                    beat.beatType,
                    beat.startTime,
                    beat.endTime,
                    beat.isRepeatedChord,
                    beat.beatNumber,
                    beat.compassNumber ?: 0L
                )
            }.fillBeatRange(isLimited = it.isLimited).groupBy { it.getTimestamp() }
            // groupBy keeps keys in first-seen order, so bars follow the order of their first
            // entry.
            val compasses = pagingBeats.map { entry ->
                Compass(entry.key ?: 0L, entry.value)
            }
            return@let CompassesState(compasses = ArrayList(compasses), isLimited = it.isLimited, barSize = it.barSize)
        }
        upstream.emit(processedValue)
    }
}

/**
 * For a limited state, appends a locked beat right after the last beat,
 * continuing its bar or starting the next one.
 */
private fun List<CompassesStateBase>.fillBeatRange(isLimited: Boolean): List<CompassesStateBase> {
    if (isNotEmpty() && isLimited) {
        // The bar length is taken as the highest beat number present, with missing numbers counted
        // as 0.
        val maxBeatNumber = maxOfOrNull { it.getPosition() ?: 0 } ?: 0
        // If no entry has a nonzero beat number, no lock beat is added.
        if (maxBeatNumber != 0) {
            val lastBeat = this.last()
            val lastBeatNumber = lastBeat.getPosition()
            val lastCompassNumber = lastBeat.getTimestamp()
            if (lastBeatNumber != null && lastCompassNumber != null) {
                var nextCompassNumber = lastCompassNumber
                // With a maximum of 4, a last beat 2 of bar 7 gives beat 3 of bar 7, while a last
                // beat 4 gives beat 1 of bar 8.
                val nextBeatNumber = if (lastBeatNumber < maxBeatNumber) {
                    lastBeatNumber.plus(1)
                } else {
                    nextCompassNumber += 1
                    1
                }
                // The lock beat is one millisecond long, based on the last beat's getStartMillis,
                // and is a downbeat only when it opens a new bar.
                val newBeat = LockBeat(
                    startTime = lastBeat.getStartMillis(),
                    endTime = lastBeat.getStartMillis() + 1,
                    beatNumber = nextBeatNumber,
                    compassNumber = nextCompassNumber,
                    type = if (nextBeatNumber == 1) BeatType.DownBeat else BeatType.Beat
                )
                // Builds a new list, and the receiver is left unchanged.
                return (this + newBeat).toMutableList()
            }
        }
    }
    return this
}
