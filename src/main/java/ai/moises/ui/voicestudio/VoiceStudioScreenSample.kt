package ai.moises.ui.voicestudio

import androidx.compose.runtime.Composable

/**
 * Fixed state with two job entries (loading left at its default), needing no view model.
 */
internal val voiceStudioScreenSample: @Composable () -> Unit = {
    VoiceStudioScreen(VoiceStudioUiState(voiceJobs = listOf("1", "2")))
}
