package ai.moises.scalaui.compose.component

import androidx.compose.ui.unit.Density
import android.graphics.RectF
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection

/**
 * The path is a rectangle covering the whole size with an oval hole in it. verticalOffset is added
 * to the x coordinate of the oval's centre.
 */
class OvalCutoutShape(
    val verticalOffset: Float,
) : Shape {
    override fun a(
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val circlePath: Path = F_2.i()
        // The oval is a circle, radius half of this measure; e.g. 48 gives radius 24.
        val radius = androidx.compose.ui.geometry.Size.c(size) / 2f
        val circleCenterX = androidx.compose.ui.geometry.Size.d(size) / 2f + verticalOffset
        val circleCenterY = androidx.compose.ui.geometry.Size.b(size) / 2f
        val width = androidx.compose.ui.geometry.Size.d(size)
        val height = androidx.compose.ui.geometry.Size.b(size)
        // Both shapes use the same direction; with even-odd filling the direction does not decide
        // the hole.
        val direction = Path.Direction.CounterClockwise

        // Only width or height can be NaN here; a NaN size throws IllegalStateException.
        if (0f.isNaN() || 0f.isNaN() || width.isNaN() || height.isNaN()) {
            throw IllegalStateException("Invalid rectangle, make sure no value is NaN")
        }
        if (circlePath.b == null) {
            circlePath.b = RectF()
        }
        circlePath.b!!.set(0f, 0f, width, height)
        val bar = circlePath.b!!
        val platformDirection = F_2.m(direction)
        val platformPath = circlePath.a
        platformPath.addRect(bar, platformDirection)

        // The same RectF is reused for the oval. The rectangle was already added to the path, so
        // resetting these bounds leaves it unchanged.
        if (circlePath.b == null) {
            circlePath.b = RectF()
        }
        circlePath.b!!.set(
            circleCenterX - radius,
            circleCenterY - radius,
            circleCenterX + radius,
            circleCenterY + radius,
        )
        val circle = circlePath.b!!
        platformPath.addOval(circle, F_2.m(direction))

        // Even-odd filling turns the oval into a hole in the rectangle
        circlePath.i(1)

        return Outline.Generic(circlePath)
    }
}
