/*
 * Turns the mixer speed, metronome track state and metronome status into the state of the
 * metronome button. observe first waits until the given task is the current playable task. It then
 * combines the repository's speed and metronome track flows with the task's metronome status and
 * drops repeated details. Each non-zero bpm is recorded in the shared speedState, and every
 * details value is mapped through mapToButtonState via MetronomeButtonStateCollector.
 * mapToButtonState reads bpm and bounds from speedState, so onEach must run updateBpm before the
 * mapping of each value.
 */
package ai.moises.domain.interactor.getmetronomebuttonstateinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.MetronomeStatus
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractorImpl
import ai.moises.domain.interactor.gettaskmetronomestatusinteractor.GetTaskMetronomeStatusInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixerhost.MixerButtonState
import ai.moises.utils.LoadingState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineDispatcher
import math.RoundingUtils
import kotlin.ranges.coerceIn

class MetronomeButtonStateInteractor(
    val dispatcher: CoroutineDispatcher,
    val mixerRepository: MixerRepositoryCallbacks,
    val getTaskMetronomeStatusInteractor: GetTaskMetronomeStatusInteractorImpl,
    val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractorImpl,
    val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) {

    /**
     * Shared across calls of observe: updateBpm changes its LoadingState in place, and
     * mapToButtonState reads its bpm, min and max.
     */
    private val speedState: AtomicReference<LoadingState> = AtomicReference(LoadingState())

    fun observe(task: PlayableTask?): Flow<MixerButtonState> = flow {
        this@MetronomeButtonStateInteractor
            .observeMetronomeSpeedDetails(task)
            .distinctUntilChanged()
            .onEach { updateBpm(it.bpm) }
            .collect(MetronomeButtonStateCollector(this, this@MetronomeButtonStateInteractor))
    }

    // Speed, track state and status of the metronome with the current task's bpm; nothing is
    // emitted without a task. The repository has its speed and metronome track state flows once
    // it has set up this task, so they are read after that.
    private fun observeMetronomeSpeedDetails(task: PlayableTask?): Flow<MetronomeSpeedDetails> = flow {
        task ?: return@flow
        getCurrentPlayableTaskInteractor().first { it?.isSameTask(task) == true }
        val speedFlow = mixerRepository.getSpeedFlow() ?: return@flow
        val trackStateFlow = mixerRepository.getMetronomeTrackStateFlow() ?: return@flow
        // combine waits until all three flows have emitted once, skips null track states and
        // treats a null status as IDLE; the bpm is read anew from the current task's metronome on
        // every emission.
        emitAll(combine(speedFlow, trackStateFlow.filterNotNull(), getTaskMetronomeStatusInteractor(task)) { speed, trackState, status ->
            MetronomeSpeedDetails(speed, getCurrentTaskMetronomeInteractor.getMetronome()?.bpm, trackState, status ?: MetronomeStatus.IDLE)
        })
    }

    internal fun updateBpm(bpm: Int?) {
        val currentState = speedState.get()
        // Null and zero are ignored, so the last known bpm stays; an equal value causes no write.
        if (bpm != null && bpm != 0 && bpm != currentState.bpm) {
            currentState.setBpm(bpm)
        }
    }

    companion object {
        fun mapToButtonState(
            interactor: MetronomeButtonStateInteractor,
            details: MetronomeSpeedDetails
        ): MixerButtonState {

            // Visible when the metronome is usable and active, or when the speed is not the normal one
            val isVisible = details.metronomeStatus != MetronomeStatus.BLOCKED
                    && details.metronomeTrackState.isActivated
                    || details.speed != 1f

            val text = if (isVisible) {
                // The speed times the stored bpm, rounded and clamped to the state's min and max:
                // speed 1.25 with bpm 120 gives 150, if 150 lies in range.
                val resultSpeed =
                    interactor.speedState.get()
                        .run {
                            (RoundingUtils
                                .roundToInt(
                                    details.speed * bpm
                                )
                                    )
                                .coerceIn(min, max)
                        }

                // With a non-zero task bpm the number is shown alone; otherwise it gets a percent
                // sign, so speed 0.8 with a stored bpm of 100 shows 80%.
                details.bpm?.takeIf { it != 0 }?.let { resultSpeed.toString() } ?: "${resultSpeed}%"
            } else null

            return MixerButtonState(text, isVisible)
        }
    }
}
