/*
 * Draws a tab row whose pill indicator slides and resizes under the selected tab. The indicator
 * writes the selected tab's offset and width into the state kept here, and each tab writes its own
 * width there. The first click switches both animations from snap to tween.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import units.pxToDp

// region exposed-content
@Composable
fun ScalaTab(
  tabs: List<String>,
  selectedTabIndex: Int,
  onTabSelected: (Int) -> Unit
) {
  val indicatorOffset = remember { mutableStateOf(0.dp) }
  // Pixel widths, one per tab, reset to zeros whenever the tab count changes.
  val tabWidths = remember(tabs.size) { mutableStateListOf(*Array(tabs.size) { 0 }) }
  val canAnimateIndicator = remember { mutableStateOf(false) }

  val animatedOffset = animateDpAsState(
    targetValue = indicatorOffset.value,
    animationSpec = if (canAnimateIndicator.value) tween() else snap()
  )
  // An index outside tabWidths gives a target width of 0.
  val animatedWidth = animateDpAsState(
    targetValue = pxToDp(tabWidths.getOrElse(selectedTabIndex) { 0 }),
    animationSpec = if (canAnimateIndicator.value) tween() else snap()
  )

  TabRow(
    selectedTabIndex = selectedTabIndex,
    indicator = ScalaTabIndicatorLayout(
      selectedTabIndex,
      tabWidths,
      indicatorOffset,
      animatedOffset,
      animatedWidth
    ),
    tabs = ScalaTabTabsContent(
      tabs,
      selectedTabIndex,
      onTabSelected,
      canAnimateIndicator,
      tabWidths
    )
  )
}
// endregion
