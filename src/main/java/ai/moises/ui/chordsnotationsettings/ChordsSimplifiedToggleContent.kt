package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.component.ScalaSwitch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class ChordsSimplifiedToggleContent(
    private val isSimplifiedChords: Boolean,
    private val onIsSimplifiedChordsChange: (Boolean) -> Unit,
    private val isSimplifiedChordsEnabled: Boolean,
) : (Composer, Int) -> Unit {
    /**
     * Emits unless the masked flags equal 2 and the composer skips. Unlike the display toggle,
     * enabled here comes from the constructor flag rather than a constant.
     */
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 0x0000000b) != 2 || !(composer as ComposerImpl).skipping) {
            ScalaSwitch(
                checked = isSimplifiedChords,
                onCheckedChange = onIsSimplifiedChordsChange,
                modifier = Modifier.testTag("chords_settings_simplified_toggle"),
                enabled = isSimplifiedChordsEnabled,
                composer = composer,
                changed = 384,
                defaultBits = 0
            )
            return
        }
        (composer as ComposerImpl).skipToGroupEnd()
    }
}
