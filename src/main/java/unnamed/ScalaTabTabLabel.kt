/*
 * Builds the content of one tab: its title centred, coloured by an animated color state and styled
 * with the theme's body1 text.
 */
package unnamed

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// region tab-label
@Composable
internal fun ScalaTabTabLabel(
  title: String,
  textColor: State<Color>
): @Composable ColumnScope.() -> Unit = @Composable {
  // The horizontal padding sets each tab's width, text plus 24.dp per side, and so sets the
  // indicator's width too.
  Text(
    text = title,
    color = textColor.value,
    style = ScalaTheme.typography.body1,
    textAlign = TextAlign.Center,
    modifier = Modifier
      .padding(horizontal = 24.dp, vertical = 8.5.dp)
  )
}
// endregion
