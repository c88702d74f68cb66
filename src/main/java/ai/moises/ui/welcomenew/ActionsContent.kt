/*
 * Holds the five arguments for one Actions call and, each time it is invoked as a composable
 * function, forwards them in that same order, so the holder can act as a zero-argument @Composable
 * lambda.
 */
package ai.moises.ui.welcomenew

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls Actions again with the values captured at construction.
 */
internal class ActionsContent(
    private val windowWidthSize: WindowWidthSizeClass,
    private val isTabletLandscape: Boolean,
    private val modifier: Modifier,
    private val onGetStartedClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        // Both callbacks are () -> Unit, so swapping their positions would still compile.
        Actions(
            windowWidthSize,
            isTabletLandscape,
            modifier,
            onGetStartedClick,
            onLoginClick,
        )
    }
}
