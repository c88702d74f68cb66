/*
 * Binds the measured positions to the indicator, giving a parameterless composable for subcompose.
 */
package unnamed

import androidx.compose.runtime.Composable

internal fun TabRowIndicatorContent(
  tabPositions: List<TabMeasure>,
  indicator: @Composable (List<TabMeasure>) -> Unit
): @Composable () -> Unit = {
  indicator(tabPositions)
}
