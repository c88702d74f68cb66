package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

internal class ChordsSettingsPreviewContent(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        val valueChanged = updateChangedFlags(changed or 1)
        val composer = composer as ComposerImpl
        // Opens a restart group under a fixed key. The group is closed on both the emit path and
        // the skip path.
        composer.startRestartGroup(-1863218050)
        if (valueChanged != 0 || !composer.skipping) {
            ScalaTheme(
                preview = false,
                content = chordsSettingsLambda5,
                composer = composer,
                changed = 48,
                defaultBits = 1
            )
        } else {
            composer.skipToGroupEnd()
        }

        // When a scope comes back, it gets a new instance holding the updated flags so it can be
        // re-run later.
        composer.endRestartGroup()?.updateScope(ChordsSettingsPreviewContent(valueChanged))
    }
}
