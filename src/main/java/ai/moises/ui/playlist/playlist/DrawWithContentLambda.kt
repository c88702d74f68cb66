/*
 * Calls b() on the content scope, cast to D, only while readyToDraw.value is true; while it is
 * false, the content is not drawn.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.b0_2
import androidx.compose.ui.node.D
import kotlin.jvm.internal.Lambda

internal class DrawWithContentLambda(
    private val readyToDraw: b0_2<Boolean>,
) : Lambda<Unit>(1), Function1<androidx.compose.ui.graphics.drawscope.c_2, Unit> {

    override fun invoke(contentDrawScope: androidx.compose.ui.graphics.drawscope.c_2) {
        if (readyToDraw.value) {
            (contentDrawScope as D).b()
        }
    }
}
