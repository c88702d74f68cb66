/*
 * Previews the record button in its recording state inside the app theme, keeping the default
 * enabled flag and no-op click.
 */
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun RecordButtonRecordingPreview() {
    ScalaTheme {
        RecordButton(isRecording = true)
    }
}
