/*
 * Holds the global chord settings top-bar title, read from a string resource and tagged for UI
 * tests.
 */
package ai.moises.ui.globalchordsetting

import ai.moises.R
import ai.moises.ui.common.compose.TopBarTitle
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Stored as a composable lambda so callers can hand it over as a slot.
 */
internal val GlobalChordsSettingsTitle: @Composable () -> Unit = {
  TopBarTitle(stringResource(R.string.global_chord_setting_name), Modifier.testTag("global_chord_settings_title"))
}
