/*
 * Wraps welcomeScreenPreview in ScalaTheme, passing false as the first argument on every invoke.
 */
package ai.moises.ui.welcome

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable

class WelcomeScreenPreviewRecomposer(private val changed: Int) {

    @Composable
    operator fun invoke() {
        ScalaTheme(false, welcomeScreenPreview)
    }
}
