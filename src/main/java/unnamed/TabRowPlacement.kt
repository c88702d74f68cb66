package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Places the tabs at their cumulative left edges, then places the indicator.
 */
internal fun TabRowPlacement(
  tabPlaceablesWithMetadata: List<Pair<Placeable, Int>>,
  subcomposeLayout: SubcomposeMeasureScope,
  tabPositions: List<TabMeasure>,
  indicator: @Composable (List<TabMeasure>) -> Unit,
  tabRowWidth: Int,
  tabRowHeight: Int
): Placeable.PlacementScope.() -> Unit = {
  // Place all the tabs
  tabPlaceablesWithMetadata.forEachIndexed { index, (tab, _) ->
    tab.placeRelative(tabPositions[index].left, 0)
  }

  // Place the indicator over the whole row. It uses the tab positions to
  // define its width and offset.
  val indicatorPlaceables =
    subcomposeLayout.subcompose(TabSlots.Indicator, TabRowIndicatorContent(tabPositions, indicator))
  indicatorPlaceables.forEach { indicatorMeasurable: Measurable ->
    val width = tabRowWidth
    // The indicator is composed here, after the tabs are measured, so it can read their positions.
    val height = tabRowHeight
    // Gives the indicator the full row size. It positions itself by offset within that area.
    val constraints = Constraints.fixed(width, height)
    // Placed after the tabs, so the indicator draws above them unless a tab sets a higher zIndex.
    indicatorMeasurable.measure(constraints).placeRelative(
      0,
      0
    )
  }
}
