package ai.moises.ui.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Repeats the VideoFadedEdges call with the stored modifier.
 */
class VideoFadedEdgesRecomposer(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) {

    @Composable
    operator fun invoke() {
        VideoFadedEdges(modifier)
    }
}
