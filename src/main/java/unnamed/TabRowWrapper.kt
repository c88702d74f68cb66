/*
 * Public entry point: a Surface in the container color, by default the theme's background_900,
 * holding the measured tab row; the content color defaults to contentColorFor(containerColor).
 */
package unnamed

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// region tab-row
/**
 * A row of [Tab]s with a shared indicator.
 */
@Composable
public fun TabRow(
  selectedTabIndex: Int,
  modifier: Modifier = Modifier,
  containerColor: Color = ScalaTheme.colors.background_900,
  contentColor: Color = contentColorFor(containerColor),
  indicator: @Composable (tabPositions: List<TabMeasure>) -> Unit =
    TabRowIndicatorSlot(selectedTabIndex),
  tabs: @Composable () -> Unit
) {
  // The modifier applies to the Surface, not to the inner layout that measures the tabs.
  Surface(
    modifier = modifier,
    color = containerColor,
    contentColor = contentColor,
    content = TabRowContent(tabs, indicator)
  )
}
// endregion
