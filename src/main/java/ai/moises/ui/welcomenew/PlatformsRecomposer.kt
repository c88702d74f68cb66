/*
 * Keeps the three Platforms arguments and passes them, modifier first, from a zero-argument
 * composable invoke.
 */
package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Replays Platforms with the captured arguments.
 */
internal class PlatformsRecomposer(
    private val modifier: Modifier,
    private val isTabletPortrait: Boolean,
    private val isTablet: Boolean,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        // Both flags are Boolean, so a swapped pair would compile unnoticed.
        Platforms(
            modifier,
            isTabletPortrait,
            isTablet,
        )
    }
}
