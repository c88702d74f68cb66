/*
 * Keeps the three slot lambdas and the modifier so a zero-argument composable invoke can repeat
 * the WelcomeScreenLayout call; body takes a Dp, while header and footer take nothing.
 */
package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Calls WelcomeScreenLayout again with the captured header, body, footer and modifier.
 */
internal class WelcomeScreenLayoutContent(
    private val header: @Composable () -> Unit,
    private val body: @Composable (Dp) -> Unit,
    private val footer: @Composable () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        WelcomeScreenLayout(
            header,
            body,
            footer,
            modifier,
        )
    }
}
