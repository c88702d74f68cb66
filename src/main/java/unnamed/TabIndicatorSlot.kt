/*
 * Draws the selected tab's indicator as one shaped box of fixed height, shifted along the tab row
 * by a given offset.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import shapes.indicatorShape

/** The pill behind the selected tab, [width] wide at [offset] from the row's start, as high as the tabs. */
@Composable
fun TabIndicatorSlot(offset: Dp, width: Dp) {
    // Filling the row's width and then wrapping to the start pins the box to the row's left edge
    // whatever the parent's alignment, so the offset counts from that edge; the size comes before
    // the background so the colour fills just the pill's shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.Start)
            .offset(x = offset)
            .width(width)
            .height(40.dp)
            .background(ScalaTheme.colors.indicator, indicatorShape())
            .testTag("tab_indicator"),
    )
}
