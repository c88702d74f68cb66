/*
 * Renders each string given to it by an animated-content scope as centered text in the captured
 * color and style. The scope itself is not used.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

internal class LyricsTextAnimatedContent(
    private val textColor: Long,
    private val textStyle: TextStyle
) : Function4<AnimatedContentScope, String, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        text: String,
        composer: Composer,
        changedFlags: Int
    ) {
        // Shifting the incoming flags right by three and masking with 14 moves the text argument's
        // bits into the first position. For example, flags of 48 give 48 shr 3 = 6, and 6 and 14 =
        // 6.
        B3_2.b(
            text,
            null,
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer,
            (changedFlags shr 3) and 14,
            0,
            65018
        )
    }
}
