/*
 * Repeats a PlaylistActionButtonText call with the captured text and modifier. this.changed gets 1
 * or-ed in before c_2.b0, so for example 2 becomes 3, and defaultBits pass through.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2
import kotlin.jvm.internal.Lambda

internal class PlaylistActionButtonTextLambda(
    private val text: String,
    private val modifier: q_2,
    private val changed: Int,
    
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        PlaylistActionButtonText(
            text,
            modifier,
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1),
            this.defaultBits
        )
    }
}
