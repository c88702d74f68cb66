package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.stateIn

/**
 * Observa o estado do botão de tom da tarefa e repassa cada estado
 * para [updatePitchButtonState].
 *
 * Se não houver estado para a tarefa, termina sem observar.
 */
internal suspend fun MixerHostViewModel.observePitchButtonState(playableTask: PlayableTask) {
    coroutineScope {
        // The suspending stateIn waits for the first value. A null state ends the scope without
        // collecting.
        val liveData = pitchStateProvider.stateFor(playableTask)?.stateIn(this) ?: return@coroutineScope
        // A StateFlow never completes, so this suspends until the caller is cancelled.
        liveData.collect { state ->
            updatePitchButtonState(state)
        }
    }
}
