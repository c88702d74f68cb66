package ai.moises.domain.interactor.getshouldblockexportforuserinteractorimpl

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.model.PlayableTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

public class GetShouldBlockExportForUserInteractorImpl @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val mixerRepository: MixerRepositoryImpl,
    private val userRepository: UserRepository,
    private val getIsPlaybackPositionPremiumInteractor: GetIsPlaybackPositionPremiumInteractor,
    private val hasAccessToMixerPremiumContentInteractor: HasAccessToMixerPremiumContentInteractor,
    private val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractor,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
) : GetShouldBlockExportForUserInteractor{

    // Emits the state for the current mixer first, then follows mixer and user changes.
    fun createBlockedExportFlow(playable: PlayableTask): Flow<Boolean?> = flow {
        // The current value is emitted up front only when the flow, its value and the parse result
        // are all non-null.
        val mixerFlow = mixerRepository.getMixerStateFlow()
        val mixerState = mixerFlow?.value
        if (mixerFlow != null && mixerState != null) {
            val shouldBlock = parseMixerStateToShouldBlockState(mixerState, playable)

            shouldBlock?.let {
                emit(it)
            }
        }
        // combine waits until mixer and user have each emitted, so the current state may be
        // emitted twice; with no mixer flow, nothing more is emitted.
        createFlow(playable)?.collect { blocked -> emit(blocked) }
    }

    private suspend fun createFlow(playable: PlayableTask): Flow<Boolean?>? {
        val mixerFlow = mixerRepository.getMixerStateFlow() ?: return null
        val userFlow = userRepository.getUserFlow()

        return mixerFlow.combine(userFlow) { mixerState, user ->
            if (mixerState == null) {
                return@combine false
            }
            if (user == null) {
                return@combine false
            }
            parseMixerStateToShouldBlockState(
                mixerState = mixerState,
                playable = playable
            )
        }
    }

    // A task is valid when it is the current playable task and a mixer is available.
    override suspend fun getIsValidTask(taskId: String): Boolean {
        return withContext(dispatcher) {
            // first() suspends until the task flow emits, and a null task gives false.
            val currentTask = getCurrentPlayableTaskInteractor.invoke().first()
            currentTask?.taskId == taskId &&
                    mixerRepository.getMixerStateFlow() != null
        }
    }
}
