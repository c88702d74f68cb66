/*
 * Holds all six WelcomeNewScreen arguments, including the modifier and all three callbacks, so a
 * parameterless composable invoke can compose the whole screen again with identical inputs.
 */
package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls WelcomeNewScreen again with every captured argument.
 */
internal class WelcomeNewScreenContent(
    private val windowWidthSize: WindowWidthSizeClass,
    private val isTabletLandscape: Boolean,
    private val modifier: Modifier,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val onGetStartedClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        // onGetStartedClick and onLoginClick share the type () -> Unit and are passed
        // positionally, so only their order keeps each handler in its intended slot.
        WelcomeNewScreen(
            windowWidthSize,
            isTabletLandscape,
            modifier,
            onViewReady,
            onGetStartedClick,
            onLoginClick,
        )
    }
}
