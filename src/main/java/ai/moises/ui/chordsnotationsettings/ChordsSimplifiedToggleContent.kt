/*
 * Wraps ScalaSwitch for the simplified chords setting. The switch's checked state comes from the
 * captured flag, and the callback is handed to the switch. The constructor's enabled flag is
 * passed through, so callers can lock the switch while it still shows its checked state.
 */
package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.component.ScalaSwitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class ChordsSimplifiedToggleContent(
    private val isSimplifiedChords: Boolean,
    private val onIsSimplifiedChordsChange: (Boolean) -> Unit,
    private val isSimplifiedChordsEnabled: Boolean,
) {
    /** Unlike the display toggle, enabled comes from the constructor flag. */
    @Composable
    operator fun invoke() {
        ScalaSwitch(
            checked = isSimplifiedChords,
            onCheckedChange = onIsSimplifiedChordsChange,
            modifier = Modifier.testTag("chords_settings_simplified_toggle"),
            enabled = isSimplifiedChordsEnabled
        )
    }
}
