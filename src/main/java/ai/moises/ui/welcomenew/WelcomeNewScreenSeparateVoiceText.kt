/*
 * Shows the localized separate-voice string resource as plain text, with no extra styling or
 * modifier.
 */
package ai.moises.ui.welcomenew

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

internal object WelcomeNewScreenSeparateVoiceText {
    @Composable
    operator fun invoke() {
        val text = stringResource(R.string.videoPage_freeTools_separateVoice)
        Text(text = text)
    }
}
