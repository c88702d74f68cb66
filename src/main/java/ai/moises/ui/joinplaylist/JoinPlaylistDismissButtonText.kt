/*
 * Holds the dismiss button's label as a reusable composable lambda that shows the localized
 * dismiss text.
 */
package ai.moises.ui.joinplaylist

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object JoinPlaylistDismissButtonText {

    val content: @Composable () -> Unit = {
        Text(text = stringResource(R.string.dismiss_button_text))
    }
}
