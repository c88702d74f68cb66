/*
 * Wraps the tabs and indicator in a SubcomposeLayout, so the indicator can be composed only after
 * the tabs are measured and their positions are known.
 */
package unnamed

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

// region tab-row-private-impl
internal fun TabRowContent(
  tabs: @Composable () -> Unit,
  indicator: @Composable (tabPositions: List<TabMeasure>) -> Unit
): @Composable () -> Unit = @Composable {
  SubcomposeLayout(
    modifier = Modifier.wrapContentHeight(),
    measurePolicy = TabRowSubcompose(tabs, indicator)
  )
}
// endregion
