/*
 * Bundles the width size class, modifier and view-ready callback for one Video call, so a
 * parameterless composable invoke can make that call again with unchanged inputs.
 */
package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls Video again with the values it captured.
 */
internal class VideoContent(
    private val windowWidthSize: WindowWidthSizeClass,
    private val modifier: Modifier,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        // onViewReady is passed on as the same object it was built with; nothing here invokes it.
        Video(
            windowWidthSize,
            modifier,
            onViewReady,
        )
    }
}
