package buttonbackground

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint

/**
 * The background of the selected section button: its fill and [strokeColor] outline, and a
 * progress line of [progressSize] along the bottom, [progressOffset] in from the edges.
 */
class SelectedButtonBackground(
    radius: Float,
    backgroundColor: ColorStateList,
    private val strokeColor: Int,
    offset: Float,
    strokeWidth: Float,
    private val progressSize: Float,
    private val progressOffset: Float,
) : ProgressBackground(radius, offset, backgroundColor, ColorStateList.valueOf(strokeColor), strokeWidth) {
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val left = bounds.left + progressOffset
        val width = bounds.width() - 2 * progressOffset
        val bottom = bounds.bottom - progressOffset
        paint.style = Paint.Style.FILL
        paint.color = strokeColor
        paint.alpha = paint.alpha * baseAlpha / 255
        canvas.drawRect(left, bottom - progressSize, left + width * progress.coerceIn(0f, 1f), bottom, paint)
    }
}
