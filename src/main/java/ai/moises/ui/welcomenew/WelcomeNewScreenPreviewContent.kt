package ai.moises.ui.welcomenew

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import windowsize.WindowSizeClass2

internal object WelcomeNewScreenPreviewContent {
    @Composable
    operator fun invoke() {
        val sizeClasses = WindowSizeClass2.entries
        // Every invocation passes the same fixed arguments, the compact width and false.
        WelcomeNewScreen(WindowWidthSizeClass.Compact, false)
    }
}
