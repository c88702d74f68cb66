/*
 * Shared RectF callback that accepts a rectangle and discards it.
 */
package ai.moises.ui.playlist.playlist

import android.graphics.RectF
import kotlin.jvm.internal.Lambda

internal object TitleContainerRectNoOp : Lambda<Unit>(1), Function1<RectF, Unit> {

    override fun invoke(it: RectF) {
    }
}
