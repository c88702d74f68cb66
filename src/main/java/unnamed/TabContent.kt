/*
 * Makes a single clickable tab: a Column whose modifier adds selection semantics with Role.Tab and
 * a bounded ripple, so accessibility services see it as a tab and report whether it is selected.
 */
package unnamed

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

@Composable
fun Tab(
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selectedContentColor: Color = ScalaTheme.colors.textSelected,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  content: @Composable ColumnScope.() -> Unit
) {
  // The ripple uses selectedContentColor whether or not this tab is selected; the caller's
  // modifier comes first in the chain.
  val inputModifiers =
    modifier
      .selectable(
        selected = selected,
        onClick = onClick,
        enabled = enabled,
        role = Role.Tab,
        interactionSource = interactionSource,
        indication = ripple(bounded = true, color = selectedContentColor)
      )

  Column(modifier = inputModifiers, content = content)
}
