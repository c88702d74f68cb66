package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable

internal class ChordsSettingsPreviewContent(
    private val changed: Int,
) {
    /** The list with its default values inside the light theme. */
    @Composable
    operator fun invoke() {
        ScalaTheme(
            darkTheme = false,
            content = { ChordsSettings() },
        )
    }
}
