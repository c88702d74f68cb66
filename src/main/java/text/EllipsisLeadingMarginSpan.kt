/*
 * Takes no margin space and uses the margin callback only to shift the canvas. This happens only
 * on the layout's last line, and only when that line is ellipsized.
 */
package text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.getLineLeft
import textlayout.getLineWidth

class EllipsisLeadingMarginSpan: LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean) = 0
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        margin: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || paint == null) return
        // The line is found from the span's start offset, so a span covering any other line does
        // nothing.
        layout.getLineForOffset(start).takeIf { it == layout.lineCount - 1 }
            ?.takeIf { line -> layout.getEllipsisCount(line) > 0 }
            ?.let { line ->
                with(layout) {
                    val left = getLineLeft(line, paint)
                    // The shift is the line's left edge plus its width; for example a left of 10
                    // and a width of 90 translates by 100.
                    val width = getLineWidth(line, paint) + left
                    if (width != 0f)
                        canvas!!.translate(width, 0f)
                }
            }
    }
}
