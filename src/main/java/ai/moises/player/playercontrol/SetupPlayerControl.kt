/*
 * Keeps the seek bar part of _state in step with the task that currently has focus. Each time the
 * focused task id changes, it stops the previous task's listeners, resets controlTime and starts
 * three collectors in onTaskFocusScope. Those collectors copy the timer change flags, the progress
 * segments and the current time into seekBarState.
 */
package ai.moises.player.playercontrol

import ai.moises.extension.collectWithTransform
import ai.moises.extension.formatSignedMinutesSeconds
import ai.moises.scalaui.component.slider.ProgressSegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.setupPlayerControl(viewModel: PlayerControlViewModel) = with(viewModel) {
    // Mapping to the task id and using a StateFlow means equal ids in a row are merged, so
    // listeners restart only when the id really changes.
    getCurrentPlayableTaskInteractor()
        .map { it?.taskId }
        .stateIn(this@setupPlayerControl)
        .collectWithTransform({ it != null }) {
            // Restart the listeners whenever a new task gets focus
            onTaskFocusScope.coroutineContext.cancelChildren()
            // Runs after the cancel, so an old collector cannot write values from the previous
            // task into the state.
            controlTime.reset()

            with(onTaskFocusScope) {
                launch {
                    controlTime.timerState.stateIn(this).collectLatest { timerState ->
                        if (timerState != null) {
                            // Atomic update: the three collectors touch different seekBarState
                            // fields without losing each other's writes.
                            _state.update {
                                it.copy(
                                    seekBarState = it.seekBarState.copy(
                                        hasStartTimeChange = timerState.hasStartTimeChange,
                                        hasEndTimeChange = timerState.hasEndTimeChange
                                    )
                                )
                            }
                        }
                    }
                }
                launch {
                    // Converts each segment to the slider's ProgressSegment, field for field.
                    controlTime.progressSegments.stateIn(this).collectLatest { segments ->
                        _state.update {
                            it.copy(
                                seekBarState = it.seekBarState.copy(
                                    progressSegments = segments.map { track ->
                                        ProgressSegment(
                                            label = track.label,
                                            start = track.start,
                                            end = track.end,
                                            isHighlighted = track.isHighlighted
                                        )
                                    }
                                )
                            )
                        }
                    }
                }
                launch {
                    // When currentTime is null, this coroutine ends at once and the time fields
                    // keep their last values.
                    controlTime.currentTime?.stateIn(this)?.collectLatest { time ->
                        _state.update {
                            it.copy(
                                seekBarState = it.seekBarState.copy(
                                    currentTime = time.timePosition.formatSignedMinutesSeconds(),
                                    endTime = time.endTime.formatSignedMinutesSeconds(),
                                    currentProgress = time.percentage
                                )
                            )
                        }
                    }
                }
            }
        }
}
