package ai.moises.ui.welcomenew

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.facebook.appevents.cloudbridge.d_2

/**
 * Shows the separate-voice label as plain text with default styling.
 */
internal object WelcomeNewScreenLambda2 {
    @Composable
    operator fun invoke() {
        val text = d_2.F(currentComposer, R.string.videoPage_freeTools_separateVoice)
        Text(text = text)
    }
}
