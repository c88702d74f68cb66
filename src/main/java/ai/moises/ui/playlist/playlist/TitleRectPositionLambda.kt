/*
 * Each time coordinates arrive, replaces titleRect.value with F_2.G applied to
 * s_2.i(coordinates).o(coordinates, true).
 */
package ai.moises.ui.playlist.playlist

import android.graphics.RectF
import androidx.compose.runtime.b0_2
import androidx.compose.ui.graphics.F_2
import kotlin.jvm.internal.Lambda

internal class TitleRectPositionLambda(
    private val titleRect: b0_2<RectF>
) : Lambda<Unit>(1), Function1<androidx.compose.ui.layout.r, Unit> {

    override fun invoke(coordinates: androidx.compose.ui.layout.r) {
        titleRect.value = F_2.G(
            androidx.compose.ui.layout.s_2.i(coordinates).o(
                coordinates,
                true
            )
        )
    }
}
