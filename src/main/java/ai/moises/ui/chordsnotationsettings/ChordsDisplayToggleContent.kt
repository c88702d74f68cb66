package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.component.ScalaSwitch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class ChordsDisplayToggleContent(
    private val isDisplayingChords: Boolean,
    private val onIsDisplayingChordsChange: (Boolean) -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * Re-emits unless the flags masked with 0xb equal 2 while the composer is skipping. In that
     * case the previous output is kept via skipToGroupEnd.
     */
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 0x0000000b) != 2 || !(composer as ComposerImpl).skipping) {
            ScalaSwitch(
                checked = isDisplayingChords,
                onCheckedChange = onIsDisplayingChordsChange,
                modifier = Modifier.testTag("chords_settings_display_toggle"),
                enabled = false,
                composer = composer,
                changed = 384,
                defaultBits = 8
            )
            return
        }
        (composer as ComposerImpl).skipToGroupEnd()
    }
}
