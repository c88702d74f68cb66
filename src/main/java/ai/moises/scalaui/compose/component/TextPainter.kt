/*
 * A Painter that fills its whole draw area with one colour and then draws text measured on every
 * draw, centred on both axes.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText

/** Paints [text] centred on a [backgroundColor] fill (the avatar's initials placeholder). */
class TextPainter(
    private val backgroundColor: Color,
    private val textMeasurer: TextMeasurer,
    private val text: String,
    private val textStyle: TextStyle,
) : Painter() {
    /**
     * With an unspecified intrinsic size, the painter takes all of its size from the layout that
     * draws it.
     */
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        drawRect(backgroundColor)
        val layout = textMeasurer.measure(text, textStyle)
        // The top-left corner is half the free space on each axis. A 100×100 area with a 40×20
        // text gives (30, 40). Text larger than the area gets negative offsets and overflows
        // equally on both sides.
        drawText(layout, topLeft = Offset((size.width - layout.size.width) / 2f, (size.height - layout.size.height) / 2f))
    }
}
