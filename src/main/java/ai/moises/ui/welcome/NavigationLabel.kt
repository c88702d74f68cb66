/*
 * Provides the onboarding navigation label as a composable lambda that renders one localized Text.
 */
package ai.moises.ui.welcome

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val navigationLabel: @Composable () -> Unit = {
    Text(androidx.compose.ui.res.stringResource(id = R.string.identification_onboarding_navigation_label))
}
