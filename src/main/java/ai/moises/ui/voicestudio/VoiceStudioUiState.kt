/*
 * Screen state holding a loading flag and job labels, defaulting to empty.
 */
package ai.moises.ui.voicestudio

data class VoiceStudioUiState(
    val isLoading: Boolean = false,
    val voiceJobs: List<String> = emptyList()
)
