/*
 * Wraps ScalaSwitch for the chord display setting. The switch's checked state comes from the
 * captured flag, and the callback is handed to the switch as its checked-change handler. No
 * enabled argument is passed.
 */
package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.component.ScalaSwitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class ChordsDisplayToggleContent(
    private val isDisplayingChords: Boolean,
    private val onIsDisplayingChordsChange: (Boolean) -> Unit,
) {
    /** The display toggle, enabled by default. */
    @Composable
    operator fun invoke() {
        ScalaSwitch(
            checked = isDisplayingChords,
            onCheckedChange = onIsDisplayingChordsChange,
            modifier = Modifier.testTag("chords_settings_display_toggle")
        )
    }
}
