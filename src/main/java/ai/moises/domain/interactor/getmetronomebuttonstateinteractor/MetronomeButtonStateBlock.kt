/*
 * Produces mixer metronome button states for one playable task. It marks speed as loading and
 * records the current bpm. It then emits an immediate state built from one-shot reads. After that
 * it keeps emitting states mapped from the combined speed, settings, status and bpm flows. Both
 * steps read repositories on the interactor's dispatcher and turn data into states through the
 * same mapToButtonState.
 */
package ai.moises.domain.interactor.getmetronomebuttonstateinteractor

import ai.moises.data.model.MetronomeStatus
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixerhost.MixerButtonState
import ai.moises.utils.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class MetronomeButtonStateBlock(
    private val interactor: MetronomeButtonStateInteractor,
    private val playableTask: PlayableTask
) : suspend (FlowCollector<MixerButtonState>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<MixerButtonState>) {
        // Speed is reset to loading before any metronome data is read.
        interactor.speedState.set(LoadingState())
        val firstOrNull = interactor.getCurrentTaskMetronomeInteractor.getMetronome()
        interactor.updateBpm(firstOrNull?.bpm)

        val initialValue = getInitialValue()
        // The immediate emission is skipped when metronome settings are not available yet; then
        // only the live flow emits.
        if (initialValue != null) {
            flowCollector.emit(initialValue)
        }

        val metronomeSpeedDetailsFlow = createMetronomeSpeedDetails()
        // If either source flow is missing, nothing more is emitted; otherwise collect suspends
        // for as long as the combined flow keeps running.
        metronomeSpeedDetailsFlow
            ?.map { MetronomeButtonStateInteractor.mapToButtonState(interactor, it) }
            ?.collect { flowCollector.emit(it) }
    }

    // Null while the metronome settings are not available yet.
    private suspend fun getInitialValue(): MixerButtonState? = withContext(interactor.dispatcher) {
        val metronome = interactor.getCurrentTaskMetronomeInteractor.getMetronome()
        // Only one status value is taken; a missing status falls back to IDLE.
        val status = interactor.metronomeStatusRepository.getMetronomeStatus(playableTask).firstOrNull()
        val speed = interactor.mixerRepository.getPlaybackSettings(playableTask).speed
        val settings = interactor.mixerRepository.getMetronomeSettingsFlow()?.value
            ?: return@withContext null
        MetronomeButtonStateInteractor.mapToButtonState(
            interactor,
            MetronomeSpeedDetails(speed, metronome?.bpm, settings, status ?: MetronomeStatus.IDLE)
        )
    }

    // Null when the speed or metronome settings flows are not available.
    private suspend fun createMetronomeSpeedDetails(): Flow<MetronomeSpeedDetails>? = withContext(interactor.dispatcher) {
        val speedFlow = interactor.mixerRepository.getPlaybackSpeedFlow() ?: return@withContext null
        val settingsFlow = interactor.mixerRepository.getMetronomeSettingsFlow() ?: return@withContext null
        val statusFlow = interactor.metronomeStatusRepository.getMetronomeStatus(playableTask)
        // Each emission of the current task triggers a fresh metronome lookup; the emitted task
        // value itself is ignored.
        val bpmFlow = interactor.currentTaskRepository.getCurrentTaskFlow().map {
            interactor.getCurrentTaskMetronomeInteractor.getMetronome()?.bpm
        }
        // combine emits only once all four flows have produced a value, and each result also
        // pushes its bpm to the interactor.
        combine(speedFlow, settingsFlow, statusFlow, bpmFlow) { speed, settings, status, bpm ->
            MetronomeSpeedDetails(speed, bpm, settings, status)
        }.onEach { interactor.updateBpm(it.bpm) }
    }
}
