/*
 * Builds the indicator slot that TabRow composes with the measured tab positions. Each time it
 * composes with a non-empty list, it stores the selected tab's left edge and pixel width in the
 * state owned by ScalaTab. The Box reads only the animated offset and width, so the pill follows
 * those values rather than jumping to them.
 */
package unnamed

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import shapes.indicatorShape
import units.pxToDp

// region indicator-layout
@Composable
internal fun ScalaTabIndicatorLayout(
  selectedTabIndex: Int,
  tabWidths: SnapshotStateList<Int>,
  indicatorOffset: MutableState<Dp>,
  animatedOffset: State<Dp>,
  animatedWidth: State<Dp>
): @Composable (List<TabMeasure>) -> Unit = @Composable { tabPositions ->
  if (tabPositions.isNotEmpty()) {
    // selectedTabIndex must be a valid index into tabPositions, or this throws; left is in pixels
    // and is converted to Dp for the offset.
    indicatorOffset.value = pxToDp(tabPositions[selectedTabIndex].left)
    tabWidths[selectedTabIndex] = tabPositions[selectedTabIndex].width
  }

  // Pill drawn behind the selected tab, as high as the tabs
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentWidth(Alignment.Start)
      .offset(x = animatedOffset.value)
      .width(animatedWidth.value)
      .height(40.dp)
      .background(ScalaTheme.colors.indicator, indicatorShape())
      .testTag("tab_indicator")
  )
}
// endregion
