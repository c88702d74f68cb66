/*
 * Shared RectF callback that ignores the rectangle it receives and does nothing.
 */
package ai.moises.ui.playlist.playlist

import android.graphics.RectF
import kotlin.jvm.internal.Lambda

internal object PlaylistHeaderRectNoOp : Lambda<Unit>(1), Function1<RectF, Unit> {

    override fun invoke(it: RectF) {
    }
}
