/*
 * Draws a ring split into equal arcs, one per count-in step, and marks the steps reached so far
 * with a wider stroke and a brighter theme colour. Sizes and colours are read lazily from
 * resources and the theme. Setting size rebuilds the arcs, and that rebuild waits until the view
 * is attached. Bounds come from the measured size after layout, and onDraw draws nothing until
 * they exist. setCurrentStep only restyles the paints of arcs that already exist, so it has no
 * effect before a rebuild.
 */
package ai.moises.ui.common.countin

import ai.moises.R
import ai.moises.extension.resolveThemeAttr
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnAttach
import androidx.core.view.doOnNextLayout

internal class CountInStepsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val startStrokeSizeLazy = lazy { resources.getDimension(R.dimen.countin_step_size) }
    private val endStrokeSizeLazy = lazy { resources.getDimension(R.dimen.countin_next_step_size) }
    private val initialColorLazy = lazy {
        context.resolveThemeAttr(R.attr.moises_dimTextColor)
    }
    private val highlightColorLazy = lazy {
        context.resolveThemeAttr(R.attr.moises_textColor)
    }
    private val distanceLazy = lazy { resources.getDimension(R.dimen.countin_step_distance) }
    var arcs = ArrayList<CountInArc>()
    private val distance by distanceLazy
    /**
     * Every assignment rebuilds the arcs, even when the value is unchanged.
     */
    var size = 0
        set(value) {
            field = value
            rebuildArcs()
        }
    private val startStrokeSize by startStrokeSizeLazy
    private val endStrokeSize by endStrokeSizeLazy
    private val initialColor by initialColorLazy
    private val highlightColor by highlightColorLazy
    var bounds: RectF? = null

    // The private sizes and colour as the attach and layout listeners read them.
    internal fun readDistance(): Float = distance
    internal fun readInitialColor(): Int = initialColor
    internal fun readStartStrokeSize(): Float = startStrokeSize
    internal val readEndStrokeSize: Float get() = endStrokeSize

    init {
        // Bounds need measured dimensions, so they are computed now if layout is already done, or
        // else after the next layout pass.
        if (isLaidOut && !isLayoutRequested) setupBounds()
        else doOnNextLayout { setupBounds() }

        rebuildArcs()
        // The -90 degrees puts angle zero at the top, and subtracting half the gap centres the
        // first gap there.
        rotation = -90f - distance / 2
    }

    /**
     * Builds one arc per step; waits for the view to be attached when it isn't yet.
     */
    fun rebuildArcs() {
        if (isAttachedToWindow) {
            arcs.clear()
            // For example, with size 4 and a distance of 10, each slot is 90 degrees, so arc 1
            // starts at 100 and sweeps 80, leaving a 10-degree gap before it.
            val startingAngle = DEGREES / size
            repeat(size) {
                val start = startingAngle * it
                // A single step covers the whole circle with no gap.
                val sweep = if (size > 1) startingAngle - distance else startingAngle

                // Each arc gets its own Paint so that setCurrentStep can restyle it alone.
                val paint = Paint().apply {
                    color = initialColor
                    strokeWidth = startStrokeSize
                    isAntiAlias = true
                    strokeCap = Paint.Cap.ROUND
                    style = Paint.Style.STROKE
                }
                arcs.add(CountInArc(start + distance, sweep, paint))
            }
            invalidate()
        } else doOnAttach { rebuildArcs() }
    }

    override fun onDraw(canvas: Canvas) {
        bounds?.let { rect ->
            arcs.forEach { arc ->
                canvas.drawArc(
                    rect,
                    arc.start,
                    arc.sweep,
                    false,
                    arc.paint
                )
            }
        }
        super.onDraw(canvas)
    }

    fun setCurrentStep(value: Int) {
        arcs.forEachIndexed { index, arc ->
            val isOverStep = index <= value
            arc.paint.apply {
                // Arcs at or before the index take the end stroke and highlight colour, so a
                // negative value resets them all.
                strokeWidth = if (isOverStep) endStrokeSize else startStrokeSize
                color = if (isOverStep) highlightColor else initialColor
            }
        }
        invalidate()
    }

    private fun setupBounds() {
        with(endStrokeSize / 2) {
            // Insetting by half of the end stroke keeps the thickest arc inside the view.
            bounds = RectF(this, this, measuredWidth - this, measuredHeight - this)
        }
    }

    companion object {
        private const val DEGREES = 360f
    }
}
