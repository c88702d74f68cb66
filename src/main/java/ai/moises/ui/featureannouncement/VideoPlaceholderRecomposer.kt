package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [VideoPlaceholder] with the captured arguments.
 */
internal class VideoPlaceholderRecomposer(
    private val placeholderUrl: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls VideoPlaceholder again with the captured values. */
    @Composable
    operator fun invoke() {
        VideoPlaceholder(
            url = this.placeholderUrl,
            modifier = this.modifier
        )
    }
}
