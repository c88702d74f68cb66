/*
 * Draws the left-arrow back icon with an empty content description and a test tag for UI tests. It
 * has no click handling, so callers must attach any.
 */
package ai.moises.ui.globalchordnotationsetting

import ai.moises.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

@Suppress("FunctionNaming")
@Composable
internal fun GlobalChordNotationBackIcon() {
    Image(
        painter = painterResource(R.drawable.ic_arrow_left),
        contentDescription = "",
        modifier = Modifier.testTag("chord_notation_back_button")
    )
}
