/*
 * Draws the selected notation name in a row, followed by an arrow icon. Both are themed from
 * ScalaTheme and tagged for UI tests, and the string is shown exactly as given, with no
 * formatting.
 */
package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class ChordsNotationRowContent(
    private val selectedNotation: String,
) {
    @Composable
    operator fun invoke() {
        // Row layout node holding the notation name followed by an arrow icon
        val verticalAlignment = Alignment.CenterVertically
        // The 12 dp gap between the name and the arrow is fixed. CenterVertically keeps the
        // centers of the text and icon aligned when their heights differ.
        val horizontalArrangement = Arrangement.spacedBy(12.dp)
        Row(horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
            val textStyle = ScalaTheme.typography.bodyLarge
            val textColor = ScalaTheme.currentScalaColors.textColor
            Text(
                selectedNotation,
                Modifier.testTag("chords_settings_notation_name"),
                textColor,
                style = textStyle,
            )
            // The icon resource is constant, so only the notation text changes with constructor
            // input.
            val arrowPainter = painterResource(2131231195)
            val iconColor = ScalaTheme.currentScalaColors.iconColor
            Icon(
                arrowPainter,
                "",
                Modifier.testTag("chords_settings_notation_arrow"),
                iconColor,
            )
        }
    }
}
