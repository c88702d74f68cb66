/*
 * Clip drawable that draws the progress shape as a horizontal bar of height barHeight, sized from
 * level out of 10000. With START gravity the bar grows from the left edge and is inset on both
 * axes. With MIDDLE gravity it grows outward from the centre and flips the gradient direction
 * depending on the side. The width comes from currentWidth, falling back to the drawable's own
 * bounds when that returns null.
 */
package ai.moises.ui.common

import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.core.graphics.toRect

class ProgressClipDrawable(
    val progressShapeDrawable: GradientShapeDrawable,
    val currentWidth: () -> Int?,
    val insetHorizontal: Float,
    val insetVertical: Float,
) : ClipDrawable(progressShapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL) {

    var barHeight = 0F
    val clipBounds: RectF = RectF()

    /**
     * The rectangle is computed on the first draw from the bounds and barHeight at that time, then
     * reused.
     */
    var clipRect: RectF? = null

    var gravity: ProgressDrawable.ProgressGravity = ProgressDrawable.ProgressGravity.START

    override fun isStateful(): Boolean = true

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        if (clipRect == null) {
            clipRect = RectF(
                bounds.left.toFloat(),
                bounds.centerY() - barHeight / 2f,
                bounds.right.toFloat(),
                bounds.centerY() + barHeight / 2f
            )
        }
        // This resets the drawable's own bounds to the bar rectangle, so every later use of bounds
        // in draw sees the bar and not the original area.
        clipRect!!.toRect().apply {
            setBounds(left, top, right, bottom)
        }
        if (gravity == ProgressDrawable.ProgressGravity.MIDDLE) {
            // Progress grows outwards from the horizontal centre.
            val widthMax = currentWidth()
            val width = widthMax ?: bounds.width()
            val levelWidth = level / 10000.0F
            val left: Float
            val right: Float
            when {
                // Example with width 200: level 7500 gives 0.75, so left is 100 and right is 150.
                // Level 2500 takes the next branch, with left 50 and right 100. Exactly 5000 also
                // lands in the next branch and yields zero width. These values count from zero,
                // not from bounds.left.
                levelWidth > 0.5F -> {
                    left = width / 2F
                    right = left + (levelWidth - 0.5F) * width
                    progressShapeDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                }
                levelWidth < 50.0F -> {
                    left = (width / 2F) - width * (0.5F - levelWidth)
                    right = width / 2F
                    progressShapeDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                }
                else -> {
                    left = 0F
                    right = 0F
                }
            }
            clipBounds.apply { set(bounds); this.left = left; this.right = right }
            canvas.save()
            canvas.clipRect(clipBounds)
            clipBounds.toRect().apply {
                progressShapeDrawable.bounds = this
            }
            progressShapeDrawable.draw(canvas)
            canvas.restore()
        } else {
            val widthMax = currentWidth()
            val width = widthMax ?: bounds.width()
            // This uses integer arithmetic. Width 200 and level 2500 give 200 - 150 = 50, while
            // level 0 gives 0 and drawing is skipped.
            val levelWidth = width - width * (10000 - level) / 10000
            clipBounds.apply {
                set(bounds)
                right = left + levelWidth
            }
            clipBounds.apply {
                inset(insetHorizontal, insetVertical)
            }
            if (levelWidth > 0) {
                canvas.save()
                clipBounds.toRect().apply {
                    progressShapeDrawable.bounds = this
                }
                progressShapeDrawable.draw(canvas)
                canvas.restore()
            }
        }
    }
}
