package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.component.ScalaSelector
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

internal class ChordsCapoSelectorContent(
    private val capoFretValue: Int,
    private val onCapoUpClick: () -> Unit,
    private val onCapoDownClick: () -> Unit,
    private val isCapoDownEnable: Boolean,
    private val isCapoUpEnable: Boolean,
) {
    /**
     * Both enable flags and the fret value pass through unchanged, so any limit on capoFretValue
     * must be applied by whoever builds this.
     */
    @Composable
    operator fun invoke() {
        ScalaSelector(
            value = capoFretValue,
            upClicked = onCapoUpClick,
            downClicked = onCapoDownClick,
            upButtonIcon = painterResource(2131231237),
            downButtonIcon = painterResource(2131231236),
            modifier = Modifier.testTag("chords_settings_capo_fret_selector"),
            downEnabled = isCapoDownEnable,
            upEnabled = isCapoUpEnable
        )
    }
}
