package ai.moises.ui.welcome

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

/**
 * This passes only widthSizeClass, so WelcomeScreen needs defaults for its player and click parameters.
 */
internal val welcomeScreenPreview: @Composable () -> Unit = {
    WelcomeScreen(
        widthSizeClass = WindowWidthSizeClass.Compact,
    )
}
