/*
 * Previews the recorder screen while recording, with no title and playback progress at 1. It shows
 * seven Record spikes with heights from 0.1 to 1.
 */
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun RecorderScreenPreviewRecording() {
    ScalaTheme {
        // RecorderScreen parameters not passed here keep their defaults.
        RecorderScreen(
            recordingUiState = RecordingUiState(
                title = null,
                isRecording = true,
                playbackSpike = listOf(1f, .5f, .2f, .5f, .3f, 1f, .1f).map {
                    Spike(
                        height = it,
                        type = Spike.Type.Record
                    )
                },
                playbackProgress = 1f,
            ),
        )
    }
}
