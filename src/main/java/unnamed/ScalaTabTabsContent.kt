/*
 * Builds the tabs slot for TabRow, one Tab per title. Each tab gets a text color that animates
 * between the theme's selected and unselected colors. It also gets a click handler that enables
 * indicator animation before reporting the index, and a callback that records its measured width.
 */
package unnamed

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

// region tabs-content
@Composable
internal fun ScalaTabTabsContent(
  tabs: List<String>,
  selectedTabIndex: Int,
  onTabSelected: (Int) -> Unit,
  canAnimateIndicator: MutableState<Boolean>,
  tabWidths: SnapshotStateList<Int>
): @Composable () -> Unit = @Composable {
  tabs.forEachIndexed { index, item ->
      val colors =
            if (selectedTabIndex == index) ScalaTheme.colors.textSelected
      else ScalaTheme.colors.textUnselected

      // The label, keyed by index, names this animation for Compose tooling; the color moves over
      // a default tween when the selection changes.
      val animatedColor =
      animateColorAsState(
              targetValue = colors,
              animationSpec = tween(),
        label = "tab_$index-color"
            )

      // The fixed 40.dp height matches the indicator pill, and zIndex(1f) keeps the label above
      // the pill even though the indicator is placed after the tabs.
      Tab(
        selected = selectedTabIndex == index,
        onClick = ScalaTabTabClick(canAnimateIndicator, onTabSelected, index),
        modifier = Modifier.onGloballyPositioned(ScalaTabTabWidthMeasure(tabWidths, index))
        .background(Color.Transparent, RectangleShape)
        .height(40.dp) // to ensure they have same height
        .wrapContentHeight(Alignment.CenterVertically)
        .zIndex(1f) // drawn above the indicator
        .testTag("tab_item_$index"),

        content = ScalaTabTabLabel(item, animatedColor)
  )
    }
}
// endregion
