package ai.moises.ui.welcomenew

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable

/**
 * Preview wrapper: the welcome screen in the light Scala theme.
 */
internal class WelcomeScreenPreviewUpdate(
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ScalaTheme(false) { WelcomeNewScreenPreviewContent() }
    }
}
