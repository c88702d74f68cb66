/*
 * Holds the back-navigation image for the global chord settings top bar, tagged so UI tests can
 * find it.
 */
package ai.moises.ui.globalchordsetting

import ai.moises.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

/**
 * A composable lambda value rather than a function, so it can be passed as a slot.
 */
internal val GlobalChordsSettingsBackButton: @Composable () -> Unit = {
  Image(painterResource(R.drawable.back_nav_button), "", Modifier.testTag("global_chord_settings_back_button"))
}
