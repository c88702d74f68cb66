/*
 * Produces the stream of track control states for one task. It first emits a one-off snapshot,
 * built on the interactor's dispatcher from the current user, the stored mixer state and the
 * current track changes. It then forwards live track states, each paired with the latest paywall
 * mode. The task is written into the shared interactor before anything reads it.
 */
package ai.moises.domain.interactor.getcurrentasktracksstatesinteractor

import ai.moises.data.datamapper.DataMappers
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixer.TrackControlState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class TrackStatesFlowBlock(
    private val interactor: GetTaskTrackControlStatesInteractorImpl,
    private val playableTask: PlayableTask?
) : suspend (FlowCollector<List<TrackControlState>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<TrackControlState>?>) {
        // This must run first, because the snapshot below reads the task back from the interactor
        // rather than from playableTask.
        interactor.task = playableTask

        // A missing user, task, mixer state or track-change flow makes the snapshot null, and that
        // null is still emitted as the first value.
        val initialStates = withContext(interactor.dispatcher) {
            val user = interactor.userRepository.getCurrentUser() ?: return@withContext null
            val currentTask = interactor.task ?: return@withContext null
            val mixerState = interactor.mixerRepository.getMixerState(currentTask)
            val trackStates = mixerState?.tracksStates?.map { DataMappers.trackStateMapper.map(it) } ?: return@withContext null
            val trackChanges = interactor.mixerRepository.getTrackChangesFlow()?.value ?: return@withContext null
            interactor.parseTracksState(user, trackStates, trackChanges)
        }
        collector.emit(initialStates)

        // Without a live track flow, collection ends after the snapshot.
        val tracksStateFlow = interactor.createTracksStateFlow() ?: return
        val paywallModeFlow = interactor.getNewPaywallMobileInteractor()

        // Re-emits every track control state with the latest paywall mode.
        combine(tracksStateFlow, paywallModeFlow) { tracks, showNewPaywall ->
            tracks?.map {
                // A null paywall value counts as false. combine waits until both flows have
                // emitted once, then re-emits whenever either one changes.
                it.copy(isNewPaywallOnMobile = showNewPaywall == true)
            }
        }.collect { collector.emit(it) }
    }
}
