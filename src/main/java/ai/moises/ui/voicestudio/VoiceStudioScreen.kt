/*
 * Renders a VoiceStudioUiState as a scaffold with a plain text title, then a lazily built column,
 * padded by the scaffold's insets, holding one white text row per voice job string.
 */
package ai.moises.ui.voicestudio

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun VoiceStudioScreen(
    uiState: VoiceStudioUiState,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            Text("Voice Studio")
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Each string in voiceJobs becomes exactly one row, so an empty list leaves the column
            // with no rows.
            items(uiState.voiceJobs) {
                Text(it, color = Color.White)
            }
        }
    }
}

@Preview
@Composable
fun VoiceStudioScreenPreview() {
    ScalaTheme {
        // Previews with default state, so the list is empty.
        VoiceStudioScreen(uiState = VoiceStudioUiState())
    }
}
