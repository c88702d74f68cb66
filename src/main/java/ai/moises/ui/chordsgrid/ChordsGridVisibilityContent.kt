/*
 * Animated visibility content that draws ChordsGridListPlaceholder from the captured layout
 * values, ignoring the scope and the incoming int.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

internal class ChordsGridVisibilityContent(
    private val bottomMargin: Float,
    private val isLyricsEnabled: Boolean,
    private val isBetaLabelVisible: Boolean,
    private val widthSizeClass: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        // Both trailing flag words are passed as zero.
        ChordsGridListPlaceholder(bottomMargin, isLyricsEnabled, isBetaLabelVisible, widthSizeClass,p2,0,0)
    }
}
