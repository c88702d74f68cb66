/*
 * Builds the lyrics button state for a task by combining a flow derived from the task's lyrics,
 * the task's timeline flow and a transform of the task's stored lyrics operation. Each combined
 * value is passed to updateLyricsButtonState, which publishes it and refreshes the footer. The
 * call suspends for as long as the combined flow keeps emitting, and collectLatest cancels an
 * unfinished update when a newer value arrives.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.domain.model.PlayableTask
import extensions.getTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal suspend fun MixerHostViewModel.setupLyricsButtonState(
    scope: CoroutineScope,
    task: PlayableTask,
) {
    // stateIn with no initial value suspends until the first lyrics value arrives, so the rest of
    // the setup waits for it.
    val lyrics = lyricsInteractor.getLyricsFlow(task).stateIn(scope)
    val chords = ChordsFlowMapper(lyrics, this, 29)

    val isTimeline = mixerRepositoryObserver.getTimelineFlow(task.taskId)

    val storedTask = taskRepository.getTask(task.taskId)
    // When the task is not stored, lyricsOperation stays null and that null goes to
    // lyricsTransform.
    val lyricsOperation = storedTask?.let {
        operationRepository.getOperation(it.taskId ?: "", it.operations, LyricsOperation::class)
    }

    combine(
        chords,
        isTimeline,
        lyricsTransform(lyricsOperation),
    ).collectLatest { newState ->
        updateLyricsButtonState(newState)
    }
}

private suspend fun MixerHostViewModel.updateLyricsButtonState(newState: LyricsButtonState) {
    // The raw state is published before the footer changes. Activated and blocked can never both
    // be true, and any other state clears both flags.
    lyricsButtonEvents.value = newState
    footerState.update { state ->
        state.copy(
            lyricsButton = state.lyricsButton.copy(
                activated = newState == LyricsButtonState.Activate,
                isBlocked = newState == LyricsButtonState.Blocked,
            ),
        )
    }
}
