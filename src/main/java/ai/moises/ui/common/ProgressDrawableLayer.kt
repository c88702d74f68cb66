package ai.moises.ui.common

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * One solid rounded bar of RoundedSeekBar's layered progress drawable. The bounds are inset by the
 * two offsets; the bar is [height] tall and centred vertically, and [width] wide and centred
 * horizontally when given, else as wide as the inset bounds. Its colour follows the state.
 */
class ProgressDrawableLayer(
    private val color: ColorStateList,
    private val height: Float,
    private val width: Float? = null,
    private val horizontalOffset: Float = 0f,
    private val verticalOffset: Float = 0f,
) : Drawable() {

    var cornerRadius: Float = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@ProgressDrawableLayer.color.defaultColor }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        rect.inset(horizontalOffset, verticalOffset)
        val barWidth = width ?: rect.width()
        rect.set(
            rect.centerX() - barWidth / 2f,
            rect.centerY() - height / 2f,
            rect.centerX() + barWidth / 2f,
            rect.centerY() + height / 2f,
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun isStateful(): Boolean = color.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        val newColor = color.getColorForState(state, color.defaultColor)
        if (newColor == paint.color) return false
        paint.color = newColor
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
