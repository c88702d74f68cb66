/*
 * Measure policy for the tab row's SubcomposeLayout. The row is as wide as all tabs together and
 * as tall as the tallest one, or 0 tall with no tabs. Each tab's left edge is the sum of the
 * widths before it, and the placement step receives these positions along with the indicator.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

// region subcompose
internal fun TabRowSubcompose(
  tabs: @Composable () -> Unit,
  indicator: @Composable (List<TabMeasure>) -> Unit
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = { constraints ->
  // Measures the tabs, lays them out side by side and hands their positions to the indicator
  val tabMeasurables = subcompose(TabSlots.Tabs, tabs)

  val tabPlaceables = tabMeasurables.map {
    // Each tab is measured with the row's full constraints, not with a share of them.
    val placeable = it.measure(constraints)
    Pair(placeable, placeable.width)
  }

  val layoutWidth =
    tabPlaceables.fold(initial = 0) {
      // For widths of 100, 120 and 80 px, the row is 300 px wide and the left edges are 0, 100 and
      // 220.
      sum, (_, tabWidth) ->
    sum + tabWidth
    }

  val layoutHeight =
    tabPlaceables

    .maxOfOrNull { (placeable, _) ->
      placeable
      .height
      } ?: 0

  val tabPositions =
    tabPlaceables.mapIndexed { index, (_, tabWidth) ->
      TabMeasure(
        left = tabPlaceables.subList(0, index).fold(0) { sum, (_, width) -> sum + width },
        width = tabWidth
      )
    }

  layout(
    width = layoutWidth,
    height = layoutHeight,
    placementBlock = TabRowPlacement(
      tabPlaceablesWithMetadata = tabPlaceables,
      subcomposeLayout = this,
      tabPositions = tabPositions,
      indicator = indicator,
      tabRowWidth = layoutWidth,
      tabRowHeight = layoutHeight
    )
  )
}
// endregion
