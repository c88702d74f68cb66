/*
 * Returns a constraint block instead of applying it, so a caller can pass it as constrainBlock to
 * constrainAs. The block also pins the bottom to the parent's bottom, which makes the attached
 * content the last thing in the layout.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Composable
internal fun PlaceholderCompassLinks(
    compass: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // Places the lyric line below the compass, spanning the compass width
    val placeholderCompassLinks: ConstrainScope.() -> Unit = {
        top.linkTo(compass.bottom)
        start.linkTo(compass.start)
        end.linkTo(compass.end)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
    return placeholderCompassLinks
}
