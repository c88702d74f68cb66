/*
 * Previews the recorder screen with the same seven heights as Playback spikes. isRecording is
 * still true, and playbackProgress is left at its default.
 */
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun RecorderScreenPreviewPlaying() {
    ScalaTheme {
        RecorderScreen(
            recordingUiState = RecordingUiState(
                title = null,
                isRecording = true,
                playbackSpike = listOf(1f, .5f, .2f, .5f, .3f, 1f, .1f).map {
                    // Only the spike type differs from the recording preview, so the two previews
                    // compare how each type is drawn.
                    Spike(
                        height = it,
                        type = Spike.Type.Playback
                    )
                },
            ),
        )
    }
}
