package ai.moises.domain.interactor.getmetronomebuttonstateinteractor

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

// Maps the current task to the BPM of its metronome, or null when there is no task
internal class MetronomeBpmCollector(
    private val downstream: FlowCollector<Int?>,
    private val interactor: MetronomeButtonStateInteractor
) : FlowCollector<PlayableTask?> {
    /**
     * The metronome is looked up only when a task is present, and a metronome without a bpm also
     * passes on null.
     */
    override suspend fun emit(value: PlayableTask?) {
        val metronome = if (value != null)
            interactor
                .getCurrentTaskMetronomeInteractor
                .getMetronome() else null
        val bpm = metronome?.bpm
        downstream.emit(bpm)
    }
}
