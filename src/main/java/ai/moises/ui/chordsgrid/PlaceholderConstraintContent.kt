/*
 * Lays out one placeholder grid row inside a ConstraintLayout: a compass placeholder at the top,
 * and beneath it a lyric line that appears and disappears with isLyricsEnabled. The lyric line
 * takes its constraints from PlaceholderCompassLinks, which ties it to the compass reference
 * created here.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

@Composable
internal fun ConstraintLayoutScope.PlaceholderConstraintContent(
    itemSpacing: Dp,
    windowWidthSizeClass: WindowWidthSizeClass,
    isLyricsEnabled: Boolean
) {
    val (compass, lyricLine) = createRefs()
    CompassPlaceholder(
        modifier = Modifier.constrainAs(ref = compass) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        },
        itemSpacing = itemSpacing,
        windowWidthSizeClass = windowWidthSizeClass
    )
    // Toggling isLyricsEnabled animates the row's height. It grows with a low-stiffness spring,
    // whose IntSize threshold matches the size values being animated, and shrinks with the default
    // spec.
    AnimatedVisibility(
        modifier = Modifier.constrainAs(
            ref = lyricLine,
            constrainBlock = PlaceholderCompassLinks(compass)
        ),
        visible = isLyricsEnabled,
        enter = expandVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessLow,
                visibilityThreshold = IntSize.VisibilityThreshold
            )
        ),
        exit = shrinkVertically()
    ) { PlaceholderAnimatedCompass(windowWidthSizeClass) }
}
