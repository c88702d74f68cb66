/*
 * Default indicator: a Material secondary indicator, drawn only when the selected index has a
 * measured tab.
 */
package unnamed

import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable

internal fun TabRowIndicatorSlot(selectedTabIndex: Int): @Composable (List<TabMeasure>) -> Unit =
  { tabPositions ->
    if (selectedTabIndex < tabPositions.size) {
      TabRowDefaults.SecondaryIndicator()
    }
  }
