/*
 * Shows the screen's top bar title from a string resource, tagged so UI tests can find it.
 */
package ai.moises.ui.globalchordnotationsetting

import ai.moises.R
import ai.moises.ui.common.compose.TopBarTitle
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Suppress("FunctionNaming")
@Composable
internal fun GlobalChordNotationTitle() {
    TopBarTitle(
        text = stringResource(R.string.global_settings_screen_chord_notation_title),
        modifier = Modifier.testTag("chord_notation_title")
    )
}
