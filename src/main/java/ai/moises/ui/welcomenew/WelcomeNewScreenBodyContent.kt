/*
 * Binds both tablet flags so a slot that supplies only a Dp can call BodyContent, which then uses
 * its default modifier.
 */
package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class WelcomeNewScreenBodyContent(
    private val isTabletPortrait: Boolean,
    private val isTablet: Boolean,
) {
    @Composable
    operator fun invoke(minHeight: Dp) {
        BodyContent(
            isTabletPortrait,
            isTablet,
            minHeight = minHeight,
        )
    }
}
