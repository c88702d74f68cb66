/*
 * Shows the welcome page's first description string as centered text, passing it with a color-only
 * span style to EmphasisTextParser.parseEmphasis so its marked parts become styled spans.
 */
package ai.moises.ui.welcomenew

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.utils.EmphasisTextParser
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource

internal object WelcomeNewScreenDescription {
    @Composable
    operator fun invoke() {
        val typography = ScalaTheme.typography
        val highlightColor = ScalaTheme.currentScalaColors.highlight
        // Only the color is set, so emphasized spans keep the surrounding text's font and size.
        val spanStyle = SpanStyle(color = highlightColor)
        val regex = EmphasisTextParser.markupRegex
        val text = stringResource(R.string.welcome_page_description1)
        // Emphasized parts of the description are drawn in the highlight color
        Text(
            text = EmphasisTextParser.parseEmphasis(text, spanStyle),
            textAlign = TextAlign.Center
        )
    }
}
