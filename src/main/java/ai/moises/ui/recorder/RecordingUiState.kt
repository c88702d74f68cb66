/*
 * Holds an immutable snapshot of a recording screen; the defaults describe a fresh idle screen
 * with recording and submit enabled and the time formatted from zero.
 */
package ai.moises.ui.recorder

import ai.moises.extension.formatMinutesSecondsCentis

data class RecordingUiState(
    val title: String = "",
    val isRecording: Boolean = false,
    val isFinished: Boolean = false,
    val playbackSpike: List<Spike> = listOf(),
    val playbackProgress: Float = 0f,
    val isPlaying: Boolean = false,
    val isRecordEnabled: Boolean = true,
    val currentTime: String = 0L.formatMinutesSecondsCentis(),
    val submitStatus: SubmitStatuses = SubmitStatuses.Idle,
    val isSubmitEnabled: Boolean = true,
)
