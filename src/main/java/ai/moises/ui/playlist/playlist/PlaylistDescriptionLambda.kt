/*
 * Holds the arguments of one PlaylistDescription call and repeats that call on invoke. The
 * arguments are description, maxLines, modifier, CTA text and handler, alignment, textAlign and
 * horizontalOffset, in that order.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.j_2
import androidx.compose.ui.c_2
import androidx.compose.ui.q_2
import kotlin.jvm.internal.Lambda

internal class PlaylistDescriptionLambda(
    private val description: String,
    private val maxLines: Int,
    private val modifier: q_2,
    private val infoCtaText: String,
    private val onInfoCtaClick: () -> Unit,
    private val horizontalAlignment: c_2,
    private val textAlign: Int,
    private val horizontalOffset: Float,
    private val changed: Int,
    
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // this.changed or 1 goes through c_2.b0, so for example 8 becomes 9 first, and defaultBits
        // pass through unchanged.
        PlaylistDescription(
            description,
            maxLines,
            modifier,
            infoCtaText,
            onInfoCtaClick,
            horizontalAlignment,
            textAlign,
            horizontalOffset,
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1),
            this.defaultBits
        )
    }
}
