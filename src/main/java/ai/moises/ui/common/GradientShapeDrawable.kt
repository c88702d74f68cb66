/*
 * A stateful ShapeDrawable painting a two-color linear gradient from x 0 to the bounds width. Each
 * color is taken from its ColorStateList for the current state. The shader is rebuilt on bounds
 * changes, on state changes and after each draw. Both colors must be set before the first rebuild,
 * because they are read with !! and throw when null.
 */
package ai.moises.ui.common

import ai.moises.extension.colorForState
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

class GradientShapeDrawable : ShapeDrawable() {

    var startColor: ColorStateList? = null
    var endColor: ColorStateList? = null
    var orientation: GradientDrawable.Orientation? = null

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.paint?.shader = createGradient(state)
    }

    /**
     * Always reports a change, so every state change leads to a redraw with the rebuilt shader.
     */
    override fun onStateChange(state: IntArray): Boolean {
        this.paint.shader = createGradient(state)
        return true
    }

    override fun isStateful() = true

    override fun onDraw(shape: Shape?, canvas: Canvas?, paint: Paint?) {
        super.onDraw(shape, canvas, paint)
        // Set after super.onDraw, so this shader is used by the following draw rather than the
        // current one.
        paint?.shader = createGradient(state)
    }

    fun createGradient(state: IntArray): LinearGradient {
        val width = bounds.width().toFloat()
        val colors = intArrayOf(
            startColor!!.colorForState(state),
            endColor!!.colorForState(state)
        )
        // Any orientation other than LEFT_RIGHT, null included, swaps the colors, putting endColor
        // at the left edge.
        if (orientation != GradientDrawable.Orientation.LEFT_RIGHT) {
            colors.reverse()
        }
        return LinearGradient(
            0f,
            0f,
            width,
            0f,
            colors,
            floatArrayOf(
                0f,
                1f
            ),
            Shader.TileMode.CLAMP
        )
    }
}
