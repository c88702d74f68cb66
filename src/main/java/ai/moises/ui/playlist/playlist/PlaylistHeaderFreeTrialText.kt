/*
 * Resolves the free-trial string resource during composition and hands the text to
 * PlaylistActionButtonText as a button label.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object PlaylistHeaderFreeTrialText {
    val content: @Composable () -> Unit = {
        PlaylistActionButtonText(stringResource(ai.moises.R.string.free_trial_notification_button))
    }
}
