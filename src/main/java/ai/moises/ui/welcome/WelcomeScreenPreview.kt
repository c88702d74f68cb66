package ai.moises.ui.welcome

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

/**
 * This passes only sizeClass, so WelcomeScreen needs defaults for its player and click parameters.
 */
internal val welcomeScreenPreview: @Composable () -> Unit = {
    WelcomeScreen(
        sizeClass = WindowWidthSizeClass.Compact,
    )
}
