package ai.moises.ui.featureannouncement

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Placeholder shown inside the looping video.
 */
internal class VideoHeaderLoopContent(
    private val placeholderUrl: String,
    private val videoAspectRatio: Float
) {
    /** Full width at the video's aspect ratio, tagged "feature_announcement_placeholder". */
    @Composable
    operator fun invoke() {
        VideoPlaceholder(
            url = placeholderUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(videoAspectRatio).testTag("feature_announcement_placeholder")
        )
    }
}
