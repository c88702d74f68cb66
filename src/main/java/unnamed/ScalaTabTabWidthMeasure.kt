/*
 * Returns a layout callback that stores a tab's pixel width at its index.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates

internal fun ScalaTabTabWidthMeasure(
  tabWidths: SnapshotStateList<Int>,
  index: Int
): (LayoutCoordinates) -> Unit = { tabWidths[index] = it.size.width }
