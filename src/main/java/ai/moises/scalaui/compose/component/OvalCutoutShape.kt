/*
 * Builds a generic outline from one path holding the full-size rectangle and a circle. The
 * circle's diameter is the smaller side, it is centered vertically, and it is shifted right of the
 * horizontal center by verticalOffset. Both shapes are added counter-clockwise, and the even-odd
 * fill type leaves the circle as a hole in the rectangle.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.ui.unit.Density
import android.graphics.RectF
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection

class OvalCutoutShape(
    val verticalOffset: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val circlePath: Path = Path()
        var rect: RectF? = null
        // With a 100x40 size and verticalOffset 10, the radius is 20 and the center is (60, 20).
        // The circle then spans x 40..80 and y 0..40.
        val radius = size.minDimension / 2f
        val circleCenterX = size.width / 2f + verticalOffset
        val circleCenterY = size.height / 2f
        val width = size.width
        val height = size.height
        val direction = android.graphics.Path.Direction.CCW

        if (0f.isNaN() || 0f.isNaN() || width.isNaN() || height.isNaN()) {
            throw IllegalStateException("Invalid rectangle, make sure no value is NaN")
        }
        if (rect == null) {
            rect = RectF()
        }
        // One RectF is reused for both shapes, so the rectangle must be added to the path before
        // rect is set to the circle bounds.
        rect!!.set(0f, 0f, width, height)
        val bar = rect!!
        val platformDirection = direction
        val platformPath = circlePath.asAndroidPath()
        platformPath.addRect(bar, platformDirection)

        if (rect == null) {
            rect = RectF()
        }
        rect!!.set(
            circleCenterX - radius,
            circleCenterY - radius,
            circleCenterX + radius,
            circleCenterY + radius,
        )
        val circle = rect!!
        platformPath.addOval(circle, direction)

        // Even-odd filling turns the oval into a hole in the rectangle
        circlePath.fillType = androidx.compose.ui.graphics.PathFillType.EvenOdd

        // A negative verticalOffset moves the hole left; a large one can push it partly past the
        // rectangle's edge.
        return Outline.Generic(circlePath)
    }
}
