/*
 * Adds a placeholder version of the grid to a lazy list: a beta header item, then itemCount
 * identical placeholder rows. With an itemCount of zero, only the header remains.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.unit.Dp

internal fun LazyListScope.PlaceholderLazyColumnBlock(
    itemCount: Int,
    startPadding: Dp,
    endPadding: Dp,
    itemSpacing: Dp,
    windowWidthSizeClass: WindowWidthSizeClass,
    isLyricsEnabled: Boolean,
    isBetaLabelVisible: Boolean
) {
    item("grid_beta_placeholder_header") {
        PlaceholderHeaderItem(isBetaLabelVisible)
    }
    // These rows carry no keys, so the list identifies them by position.
    items(count = itemCount) {
        PlaceholderItemContent(
            startPadding = startPadding,
            endPadding = endPadding,
            itemSpacing = itemSpacing,
            windowWidthSizeClass = windowWidthSizeClass,
            isLyricsEnabled = isLyricsEnabled
        )
    }
}
