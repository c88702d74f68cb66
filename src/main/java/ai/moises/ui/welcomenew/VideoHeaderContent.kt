package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Repeats VideoHeader with the captured arguments, including modifier; the incoming flags are not
 * read.
 */
internal class VideoHeaderContent(
    private val windowWidthSize: Int,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val videoAspectRatio: Float,
    private val isTabletLandscape: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // changed gets bit 0 set, and default passes through unchanged.
        VideoHeader(
            windowWidthSize,
            onViewReady,
            videoAspectRatio,
            isTabletLandscape,
            modifier,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
