package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.data.model.ChordsResult
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor.GetHasAccessToMixerPremiumContentInteractorImpl
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.cancelJob
import ai.moises.extension.launchJob
import ai.moises.domain.interactor.getcurrentbeatschordoperationinteractor.GetCurrentBeatsChordOperationInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetBeatChordsInteractorImpl(
    internal val dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    internal val getHasAccessToMixerPremiumContentInteractor: GetHasAccessToMixerPremiumContentInteractorImpl,
    private val getCurrentBeatsChordOperationInteractor: GetCurrentBeatsChordOperationInteractor,
    internal val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractorImpl,
    internal val beatsChordsRepository: BeatsChordsRepository,
) {
    internal val scope =
        CoroutineScope(dispatcher + SupervisorJob())

    suspend operator fun invoke(
        playableTask: PlayableTask
    ): Flow<ChordsResult?> = channelFlow {
        getPlayableTaskFlowInteractor(playableTask)
            .map { getCurrentBeatsChordOperationInteractor(it) }
            .collect { operation: BeatChordsOperation? ->
                if (operation == null) {
                    // A missing operation is sent downstream as null rather than ending the flow.
                    trySend(null)
                } else {
                    // Only one collection per interactor instance runs at a time
                    cancelJob(this@GetBeatChordsInteractorImpl.hashCode().toString())
                    // The id is the same for every call on this instance, so a newer operation
                    // cancels the chords flow of the previous one and stale results stop arriving.
                    // With no chords on the device yet, they are fetched first (sendBeatChordsOperation).
                    launchJob(this@GetBeatChordsInteractorImpl.hashCode().toString()) {
                        sendBeatChordsOperation(operation, this@channelFlow, playableTask)
                    }
                }
            }
    }

    internal suspend fun getBeatsChordsForUser(
        playableTask: PlayableTask,
        operation: BeatChordsOperation
    ): Flow<ChordsResult?> {
        val userFlow = userRepository.getCurrentUserAsFlow()
        val beatChordsFlow = beatsChordsRepository.getBeatChords(operation)

        // Nothing is emitted until both the user and the chords have emitted; each user change
        // re-applies the user's limits to the latest chords.
        return combine(userFlow, beatChordsFlow) { user, beatChords ->
            user?.let { applyUserLimitationsIfNotEmpty(playableTask, it, beatChords) }
        }
    }

    internal companion object {
        /** Users without premium access get the chords of the first minute only. */
        const val MAX_DURATION_LIMITATION_IN_MILLIS = 60000L

        fun isLocalTrackOverOneMinute(playableTask: PlayableTask): Boolean =
            (playableTask.tracks.filterIsInstance<LocalTrack>().firstOrNull()?.duration ?: -1L) > MAX_DURATION_LIMITATION_IN_MILLIS
    }
}
