/*
 * Repeats a CoverPlaceholder call with this.changed or 1 passed through c_2.b0; for example, a
 * captured 0 goes in as 1.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.j_2
import kotlin.jvm.internal.Lambda

internal class CoverPlaceholderLambda(
    private val changed: Int,
 
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        CoverPlaceholder(
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1)
        )
    }
}
