/*
 * Draws the same rounded rectangle twice: first a half-alpha copy shifted down by offset, then the
 * full-alpha face shifted up by the same amount, with an optional stroke on the face. Colors are
 * resolved from the state lists at each draw, so a state change only needs to invalidate.
 */
package buttonbackground

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A section button's background: a rounded rectangle filled with [fillColor] and outlined with
 * [strokeColor], raised by [offset] over a darker copy of itself.
 */
open class SectionButtonBackground(
    private val radius: Float,
    private val offset: Float,
    private val fillColor: ColorStateList,
    private val strokeColor: ColorStateList,
    private val strokeWidth: Float,
) : Drawable() {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val rect = RectF()
    protected var baseAlpha = 255

    override fun draw(canvas: Canvas) {
        val fill = fillColor.getColorForState(state, fillColor.defaultColor)
        rect.set(bounds.left.toFloat(), bounds.top + offset, bounds.right.toFloat(), bounds.bottom.toFloat())
        paint.style = Paint.Style.FILL
        paint.color = fill
        // The fill color's own alpha is replaced. With baseAlpha 255 the lower copy gets 128; with
        // 100 it gets 50.
        paint.alpha = 128 * baseAlpha / 255
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Moves the rectangle up by offset, so it spans bounds.top to bounds.bottom - offset, the
        // same height as the lower copy.
        rect.offset(0f, -offset)
        paint.alpha = baseAlpha
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor.getColorForState(state, strokeColor.defaultColor)
            paint.alpha = paint.alpha * baseAlpha / 255
            // Insetting by half the stroke width keeps the whole line inside the face. A width of
            // 4 moves each edge in by 2.
            rect.inset(strokeWidth / 2, strokeWidth / 2)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun isStateful() = fillColor.isStateful || strokeColor.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        baseAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
