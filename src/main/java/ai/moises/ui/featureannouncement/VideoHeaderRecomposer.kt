/*
 * Repeats a VideoHeader call with the stored aspect ratio, video URL, placeholder URL and
 * modifier.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [VideoHeader] with the captured arguments.
 */
internal class VideoHeaderRecomposer(
    private val videoAspectRatio: Float,
    private val videoUrl: String,
    private val placeholderUrl: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls VideoHeader again with the captured values. */
    @Composable
    operator fun invoke() {
        // videoAspectRatio is passed as aspectRatio, and both URLs are forwarded exactly as
        // stored, with no checks here.
        VideoHeader(
            aspectRatio = this.videoAspectRatio,
            videoUrl = this.videoUrl,
            placeholderUrl = this.placeholderUrl,
            modifier = this.modifier
        )
    }
}
