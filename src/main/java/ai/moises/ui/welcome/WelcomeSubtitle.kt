/*
 * Renders the onboarding subtitle string, centered, in the theme's text color and subtitle style.
 */
package ai.moises.ui.welcome

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * The AnimatedVisibilityScope receiver means callers must supply that scope, as AnimatedVisibility
 * content does.
 */
internal val welcomeSubtitle: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = androidx.compose.ui.res.stringResource(id = R.string.audio_separator_onboarding_subtitle),
        color = ScalaTheme.currentScalaColors.textColor,
        style = ScalaTheme.typography.subtitleStyle,
        textAlign = TextAlign.Center
    )
}
