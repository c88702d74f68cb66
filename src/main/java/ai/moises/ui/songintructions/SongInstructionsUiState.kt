package ai.moises.ui.songintructions

import action.OpenVideoAction

/**
 * The defaults describe an empty screen with no author, text, attachments, video or open action.
 */
data class SongInstructionsUiState(
    val authorUiState: AuthorUiState = AuthorUiState("", ""),
    val content: String = "",
    val attachmentsUiState: List<AttachmentUiState> = emptyList(),
    val videoUiState: VideoUiState? = null,
    val openVideoAction: OpenVideoAction? = null,
    /** Set when the screen should close; the screen pops it and calls onDismissHandled. */
    val isDismissed: Boolean = false,
)
