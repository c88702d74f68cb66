/*
 * Renders the phone layout of the song instructions screen with fixed sample data for previewing:
 * one named author, short text content, one attachment and one titled video lasting four minutes.
 */
package ai.moises.ui.songintructions

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object SongInstructionsPhonePreviewComposable {
    @Composable
    operator fun invoke() {
        run {
            // Same sample values as the tablet preview, so both layouts can be compared with
            // identical data.
            val uiState = SongInstructionsUiState(
                authorUiState = AuthorUiState(
                    name = "Author",
                    avatarUrl = "",
                ),
                content = "This is the content",
                attachmentsUiState = listOf(
                    AttachmentUiState(
                        title = "Attachment 1",
                        url = "https://www.google.com",
                    ),
                ),
                videoUiState = VideoUiState(
                    thumbnailUrl = "",
                    title = "Title",
                    durationText = "4m",
                ),
            )
            // The other screen parameters keep their defaults in the preview.
            PhoneSongInstructionsScreen(uiState)
        }
    }
}
