package ai.moises.ui.voicestudio

import androidx.compose.runtime.Composable

/**
 * Fixed state with two entries and 1, needing no view model.
 */
internal val voiceStudioScreenSample: @Composable () -> Unit = {
    VoiceStudioScreen(VoiceStudioUiState(listOf("1", "2"), 1))
}
