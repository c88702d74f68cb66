/*
 * Fetches the chord compass state flow for a task and wraps it in a ChordsFlowMapper of
 * CompassesState. It passes this interactor, which is the type CompassesStateCollector takes as
 * its pager, along with the value 14.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor

import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.domain.interactor.getchordscompassstateinteractor.GetChordsCompassStateInteractor
import ai.moises.domain.model.PlayableTask

class GetCompassesStateInteractor(
    private val getChordsCompassStateInteractor: GetChordsCompassStateInteractor
) {
    suspend operator fun invoke(task: PlayableTask): ChordsFlowMapper<CompassesState?> {
        val upstream = getChordsCompassStateInteractor(task)
        return ChordsFlowMapper(upstream, this, 14)
    }
}
