package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * Header slot for the welcome layout; it passes no modifier of its own.
 */
internal class WelcomeNewScreenVideoHeader(
    private val windowWidthSize: Int,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val videoAspectRatio: Float,
    private val isTabletLandscape: Boolean,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Only when these flag bits equal 2 and A() is true is the header call replaced by O().
        if ((flags and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // null fills the fifth argument, modifier; 16 is bit 4 of the default mask, the same
        // position.
        VideoHeader(
            windowWidthSize,
            onViewReady,
            videoAspectRatio,
            isTabletLandscape,
            null,
            composer,
            0,
            16,
        )
    }
}
