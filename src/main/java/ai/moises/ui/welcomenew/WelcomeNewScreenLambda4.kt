package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import windowsize.WindowSizeClass2

internal object WelcomeNewScreenLambda4 {
    @Composable
    operator fun invoke() {
        val sizeClasses = WindowSizeClass2.items
        // Every invocation passes the same fixed arguments, 0 and false.
        WelcomeNewScreen(0, false)
    }
}
