/*
 * Three flow collectors turn recorder events into RecorderViewModel state: recorder lifecycle
 * states, live amplitude samples and audio-input events. The first two share the view model's
 * recordedChunks list, selectedIndex and sliderPosition, and republish recordedChunks as
 * playbackSpike through _uiState.update. A playback state resets the write position so that later
 * amplitudes append. Amplitudes written from a chosen position overwrite existing spikes and
 * advance selectedIndex. The third collector only calls toggleRecording or togglePlayback on the
 * view model.
 */
package ai.moises.ui.recorder

import ai.moises.extension.formatMinutesSecondsCentis
import ai.moises.player.AudioMixer
import ai.moises.player.audioinput.FocusLost
import ai.moises.player.audioinput.AudioInputConnected
import ai.moises.player.audioinput.AudioInputDisconnected
import ai.moises.player.audioinput.AudioInputEvent
import ai.moises.player.recorder.PlaybackRecorderState
import ai.moises.player.recorder.RecorderBase
import ai.moises.player.recorder.RecordingRecorderState
import ai.moises.player.recorder.StoppedRecorderState
import ai.moises.ui.recorder.Spike.Type
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class RecorderStateCollector(private val viewModel: RecorderViewModel) : FlowCollector<RecorderBase> {

    override suspend fun emit(value: RecorderBase) {
        when (value) {
            // While recording, the state is marked active and not finished, and the record control
            // stays enabled.
            RecordingRecorderState -> {
                viewModel._uiState.update { state ->
                    state.copy(
                        isRecording = true,
                        isFinished = false,
                        isRecordEnabled = true
                    )
                }
            }
            is PlaybackRecorderState -> {
                // Every chunk keeps its height but becomes a Playback spike, so the spikes just
                // recorded take on the playback look in the published list.
                viewModel._uiState.update { state ->
                    viewModel.recordedChunks = viewModel.recordedChunks
                        .map { Spike(it.height, Type.Playback) }
                        .toMutableList()

                    state.copy(
                        isFinished = true,
                        isRecordEnabled = true,
                        isRecording = false,
                        playbackSpike = viewModel.recordedChunks
                    )
                }
                // With both set to -1, the amplitude collector falls back to appending at the end
                // until a new position is chosen.
                viewModel.selectedIndex = -1
                viewModel.sliderPosition = -1f
                // Playback setup runs on the IO dispatcher in the view model scope, so emit
                // returns without waiting for it.
                viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                    SetupPlaybackCoroutine(viewModel).run()
                }
            }
            is StoppedRecorderState -> {
                // Stopping drops every Record-type spike and keeps only Playback ones, so anything
                // recorded after the last playback state is discarded from the list.
                // isRecordEnabled is left as it was.
                viewModel._uiState.update { state ->
                    viewModel.recordedChunks = viewModel.recordedChunks
                        .filter { it.type == Type.Playback }
                        .toMutableList()

                    state.copy(
                        isFinished = true,
                        isRecording = false,
                        playbackSpike = viewModel.recordedChunks
                    )
                }
            }
            else -> {
                // Any other recorder state clears the chunks, shows full progress and resets the
                // displayed time to zero.
                viewModel._uiState.update { state ->
                    viewModel.recordedChunks = mutableListOf()
                    state.copy(
                        playbackProgress = 1f,
                        playbackSpike = viewModel.recordedChunks,
                        currentTime = formatMinutesSecondsCentis(0L)
                    )
                }
            }
        }
    }
}

/**
 * Each amplitude sample becomes one Record spike with its height clamped to 0..1, written into
 * recordedChunks either at the current position or at the end.
 */
class RecordingAmplitudeCollector(private val viewModel: RecorderViewModel) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        viewModel._uiState.update { state ->
            viewModel.recordedChunks = viewModel.recordedChunks.toMutableList()
            val spike = Spike(
                height = value.coerceIn(0f, 1f),
                type = Type.Record
            )
            // Overwrite from the current position (or the slider's) when it lies inside the recording, else append
            val selectedIndex = viewModel.selectedIndex.takeIf { it >= 0 }
                ?: (viewModel.sliderPosition * viewModel.recordedChunks.size).roundToInt()
                    .takeIf { it >= 0 }
                    ?.coerceIn(0, viewModel.recordedChunks.size.coerceAtLeast(0))
            // Example: selectedIndex -1, sliderPosition 0.25 and 40 chunks give index 10, which is
            // overwritten. A slider at 1.0 gives 40, which is not below the size, so the spike is
            // appended. A slider at -1 gives -40, which is rejected, so the spike is also
            // appended.
            val replaceIndex = selectedIndex?.takeIf { it >= 0 && it < viewModel.recordedChunks.size }

            val playbackProgress = if (replaceIndex != null) {
                viewModel.recordedChunks[replaceIndex] = spike
                viewModel.selectedIndex = replaceIndex.plus(1)
                // Continuing the example, selectedIndex becomes 11, so the next sample overwrites
                // chunk 11 directly, and progress is 11/40 = 0.275.
                viewModel.selectedIndex.toFloat() / viewModel.recordedChunks.size
            } else {
                viewModel.recordedChunks.add(spike)
                // Resetting both positions keeps later samples appending, with progress pinned at
                // the end.
                viewModel.selectedIndex = -1
                viewModel.sliderPosition = -1f
                1f
            }

            state.copy(
                playbackProgress = playbackProgress,
                playbackSpike = viewModel.recordedChunks
            )
        }
    }
}

/**
 * Reacts to audio focus loss and input device changes by toggling recording or playback on the
 * view model. Other events are ignored.
 */
class AudioInputsReceiver(private val viewModel: RecorderViewModel) : FlowCollector<AudioInputEvent> {

    override suspend fun emit(value: AudioInputEvent) {
        when (value) {
            // Losing the audio focus only stops an active recording.
            FocusLost -> if (viewModel.recorderOperator.isRecording) viewModel.toggleRecording()
            // A device change stops an active recording. Otherwise it toggles playback only when
            // the mixer's resumeAfterSeekState is true, and the cast requires mixer to be an
            // AudioMixer.
            AudioInputConnected, AudioInputDisconnected -> when {
                viewModel.recorderOperator.isRecording -> viewModel.toggleRecording()
                (viewModel.mixer as AudioMixer).resumeAfterSeekState.value -> viewModel.togglePlayback()
            }
            else -> Unit
        }
    }
}
