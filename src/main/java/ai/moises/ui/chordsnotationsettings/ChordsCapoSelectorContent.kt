package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.component.ScalaSelector
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import resources.PainterLoader

internal class ChordsCapoSelectorContent(
    private val capoFretValue: Int,
    private val onCapoUpClick: () -> Unit,
    private val onCapoDownClick: () -> Unit,
    private val isCapoDownEnable: Boolean,
    private val isCapoUpEnable: Boolean,
) : (Composer, Int) -> Unit {
    /**
     * Emits the selector unless the masked flags equal 2 during skipping. Both enable flags and
     * the fret value pass through unchanged, so any limit on capoFretValue must be applied by
     * whoever builds this.
     */
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 0x0000000b) != 2 || !(composer as ComposerImpl).skipping) {
            ScalaSelector(
                label = capoFretValue,
                onUpClick = onCapoUpClick,
                onDownClick = onCapoDownClick,
                upIcon = PainterLoader.painterResource(2131231237, composer, 6),
                downIcon = PainterLoader.painterResource(2131231236, composer, 6),
                modifier = Modifier.testTag("chords_settings_capo_fret_selector"),
                isDownEnabled = isCapoDownEnable,
                isUpEnabled = isCapoUpEnable,
                composer = composer,
                changed = 233472,
                defaultBits = 0
            )
            return
        }
        (composer as ComposerImpl).skipToGroupEnd()
    }
}
