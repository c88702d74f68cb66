/*
 * Composable slot lambda that renders TopBarTitle with the localized toolbar title string for the
 * app language screen.
 */
package ai.moises.ui.applanguage

import ai.moises.R
import ai.moises.ui.common.compose.TopBarTitle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val appLanguageTopBarTitle: @Composable () -> Unit = {
    TopBarTitle(
        text = stringResource(
            id = R.string.ChangeAppLanguageFragment_toolbar_title
        )
    )
}
