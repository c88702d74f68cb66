/*
 * Title and URL of one attachment shown in song instructions.
 */
package ai.moises.ui.songintructions

data class AttachmentUiState(
    val title: String,
    val url: String
)
