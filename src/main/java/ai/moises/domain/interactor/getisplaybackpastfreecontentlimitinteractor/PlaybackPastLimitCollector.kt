/*
 * Maps each position-or-null value to true only when it exceeds the duration limit and that limit
 * is below the capacity.
 */
package ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor

import kotlinx.coroutines.flow.FlowCollector

class PlaybackPastLimitCollector(private val interactor: GetIsPlaybackPastFreeContentLimitInteractorImpl,
                                 private val downstream: FlowCollector<Boolean>) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        val timeLimit = interactor.getMetronomeTimeLimit()
        // Capacity is fetched only after the limit is exceeded. Example: limit 30000, capacity
        // 60000 and position 45000 give true, while null or 20000 give false.
        var result = if (value != null && value > timeLimit) {
            val timeCapacity = interactor.getMetronomeTimeCapacity()
            // past the free limit only while the limit is below the full capacity
            timeLimit < timeCapacity
        } else {
            false
        }
        downstream.emit(result)
    }
}
