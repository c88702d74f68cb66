/*
 * Draws one placeholder row at half opacity, filling the list width between the start and end
 * paddings and taking only the height its content needs. The row's children come from
 * PlaceholderConstraintContent, which needs the ConstraintLayout scope opened here.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
internal fun LazyItemScope.PlaceholderItemContent(
    startPadding: Dp,
    endPadding: Dp,
    itemSpacing: Dp,
    windowWidthSizeClass: WindowWidthSizeClass,
    isLyricsEnabled: Boolean
) {
    // wrapContentHeight lets the row grow and shrink as the lyric line animates in and out.
    ConstraintLayout(
        modifier = Modifier
            .alpha(0.5f)
            .fillMaxWidth()
            .padding(start = startPadding, end = endPadding)
            .wrapContentHeight(),
        content = {
            PlaceholderConstraintContent(
                itemSpacing = itemSpacing,
                windowWidthSizeClass = windowWidthSizeClass,
                isLyricsEnabled = isLyricsEnabled
            )
        }
    )
}
