/*
 * Adapts Actions into a zero-argument composable for the welcome screen: it keeps the size class,
 * landscape flag and both click handlers, and supplies its own 20 dp top padding as the modifier.
 */
package ai.moises.ui.welcomenew

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WelcomeNewScreenActions(
    private val windowWidthSize: WindowWidthSizeClass,
    private val isTabletLandscape: Boolean,
    private val onGetStartedClick: () -> Unit,
    private val onLoginClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Built on every invocation; callers have no parameter to change this offset.
        val modifier = Modifier.padding(top = 20.dp)
        Actions(
            windowWidthSize,
            isTabletLandscape,
            modifier,
            onGetStartedClick,
            onLoginClick,
        )
    }
}
