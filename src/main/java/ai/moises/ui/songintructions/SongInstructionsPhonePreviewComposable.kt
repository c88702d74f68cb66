package ai.moises.ui.songintructions

import androidx.compose.runtime.Composer

@Suppress("FunctionName")
internal object SongInstructionsPhonePreviewComposable : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        if (p2 and 0b1011 != 0b0010 || !p1!!.skipping) {
            // Fixed sample state for the phone preview, with one attachment and empty avatar and
            // video sources.
            val uiState = SongInstructionsUiState(
                authorUiState = AuthorUiState(
                    name = "Author",
                    avatarSrc = "",
                ),
                content = "This is the content",
                attachmentsUiState = listOf(
                    AttachmentUiState(
                        name = "Attachment 1",
                        src = "https://www.google.com",
                    ),
                ),
                videoUiState = VideoUiState(
                    src = "",
                    title = "Title",
                    thumbnailSrc = "4m",
                ),
            )
            // The five nulls leave those screen parameters unset in the preview.
            PhoneSongInstructionsScreen(uiState, null, null, null, null, null, p1, 8, 62)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
