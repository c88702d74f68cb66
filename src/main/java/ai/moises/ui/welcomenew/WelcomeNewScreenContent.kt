package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Calls WelcomeNewScreen again with every captured argument; flags is not read.
 */
internal class WelcomeNewScreenContent(
    private val windowWidthSize: Int,
    private val isTabletLandscape: Boolean,
    private val modifier: Modifier,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val onGetStartedClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // The only change to the stored flags is setting bit 0; default stays as given.
        WelcomeNewScreen(
            windowWidthSize,
            isTabletLandscape,
            modifier,
            onViewReady,
            onGetStartedClick,
            onLoginClick,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
