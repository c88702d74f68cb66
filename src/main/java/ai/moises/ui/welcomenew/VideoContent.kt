package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Calls Video again with the values it captured; the incoming flags go unused.
 */
internal class VideoContent(
    private val windowWidthSize: Int,
    private val modifier: Modifier,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Bit 0 is set on changed before b0.
        Video(
            windowWidthSize,
            modifier,
            onViewReady,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
