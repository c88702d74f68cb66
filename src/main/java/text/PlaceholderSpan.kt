/*
 * Draws nothing and reserves horizontal space through getSize. getSize records the paint's font
 * metrics, sets the width and height, and copies the metrics into the line's metrics. Ascent is
 * raised so the line is at least the span's height tall. getFontMetrics and getHeight are only
 * valid after getSize has run.
 */
package text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
    private lateinit var fontMetrics: Paint.FontMetricsInt

    private var width: Int = 0
    private var height: Int = 0

    private var laidOut = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // no-op
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?,
    ): Int {
        laidOut = true
        paint.textSize
        this.fontMetrics = paint.fontMetricsInt
        // Descent must exceed ascent; otherwise require throws IllegalArgumentException.
        require(getFontMetrics().descent > getFontMetrics().ascent) {
            "Invalid fontMetrics: line height can not be negative."
        }
        width = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()

        fontMetrics?.also { fm ->
            fm.ascent = getFontMetrics().ascent
            fm.descent = getFontMetrics().descent
            fm.leading = getFontMetrics().leading

            // Ascent is negative upward; with ascent -20 and height 30, ascent becomes -30.
            if (fm.ascent > -getHeight()) fm.ascent = -getHeight()

            // Top and bottom are widened so they still enclose the adjusted ascent and descent.
            fm.top = min(getFontMetrics().top, fm.ascent)
            fm.bottom = max(getFontMetrics().bottom, fm.descent)
        }

        check(laidOut) {
            "PlaceholderSpan is not laid out yet."
        }
        return width
    }

    fun getFontMetrics(): Paint.FontMetricsInt {
        // Called before getSize, this throws UninitializedPropertyAccessException because the
        // lateinit field is unset.
        return fontMetrics
    }

    fun getHeight(): Int = height.also {
        check(laidOut) {
            "PlaceholderSpan is not laid out yet."
        }
    }
}
