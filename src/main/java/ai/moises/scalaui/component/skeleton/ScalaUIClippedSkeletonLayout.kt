/*
 * Clips the skeleton's drawing to a path rebuilt on each size change, from an optional rounded
 * outer rect and a rect inset by the stroke width that is wound the other way. With a radius of 8
 * and a stroke of 2 on a 100x40 view, the outer rect is 0,0,100,40 and the inner one is 2,2,98,38,
 * so only the 2px band between them is drawn. onDraw then applies this path.
 */
package ai.moises.scalaui.component.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import app.accessibility.AttributeApplier
import com.faltenreich.skeletonlayout.SkeletonLayout

open class ScalaUIClippedSkeletonLayout(
    context: Context,
    attrs: AttributeSet?
) : SkeletonLayout(context, attrs, 0) {

    /**
     * Shared by the two overrides: onSizeChanged builds it and onDraw clips to it.
     */
    private val clipPath = Path()

    /**
     * When null, no outer rect is added and the inner rect gets square corners.
     */
    private var cornerRadius: Float? = null

    private var strokeWidth: Float? = null

    init {
        AttributeApplier(
            25,
            this,
            this
        )
            .applyAttributes(attrs)
    }

    /**
     * Saving and restoring keeps the clip from carrying over to whatever the caller draws on this
     * canvas next.
     */
    final override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Without the reset, rects from earlier sizes would pile up in the path.
        clipPath.reset()
        cornerRadius?.let { radius ->
            clipPath.addRoundRect(
                0F,
                0F,
                w.toFloat(),
                h.toFloat(),
                radius,
                radius,
                Path.Direction.CW
            )
        }
        // The inset rect is wound the opposite way, so it cuts a hole out of the outer one.
        val left = strokeWidth ?: 0F
        val top = strokeWidth ?: 0F
        val right = w.toFloat() - (strokeWidth ?: 0F)
        val bottom = h.toFloat() - (strokeWidth ?: 0F)
        clipPath.addRoundRect(
            left,
            top,
            right,
            bottom,
            cornerRadius ?: 0F,
            cornerRadius ?: 0F,
            Path.Direction.CCW
        )
    }

    /**
     * Turns a dimension resource into pixels but does not rebuild the path, so the new value shows
     * only after the next onSizeChanged.
     */
    fun setCornerRadius(typedValue: Int) {
        cornerRadius = getResources().getDimension(typedValue)
    }

    fun setStrokeWidth(typedValue: Int) {
        strokeWidth = getResources().getDimension(typedValue)
    }

}
