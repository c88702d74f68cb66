package ai.moises.extension

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import E9.b_2

// Shrinks the font size by 10% while the laid-out text overflows its width and the size is still
// above the minimum; otherwise reports that the text is ready to draw.
private class AutoResizeTextLayoutLambda(
    private val textStyle: TextStyle,
    private val minTextStyle: TextStyle,
    private val onTextStyleChange: (TextStyle) -> Unit,
    private val onReadyToDraw: (Boolean) -> Unit
) : (androidx.compose.ui.text.TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: androidx.compose.ui.text.TextLayoutResult) {
        // Compares the upper 32 bits of c with b.d.
        if ((textLayoutResult.c shr 32).toInt() < (textLayoutResult.b).d) {
            val fontSize = textStyle.a.b
            val minFontSize = minTextStyle.a.b
            b_2.c(fontSize, minFontSize)
            // Shrinking stops once the size is no longer above the minimum, and the text is then
            // reported ready.
            if (TextUnit.c(fontSize).compareTo(TextUnit.c(minFontSize)) > 0) {
                if (b_2.o(fontSize)) {
                    // An unspecified font size cannot be scaled.
                    throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                }
                // Keeps the unit bits and scales the value. For example, 20 becomes 18, then 16.2.
                // With a minimum of 10, 10.5 becomes 9.45, one step below the minimum.
                val newFontSize = b_2.s((TextUnit.c(fontSize) * 0.9).toFloat(), fontSize and 0xff00000000L)
                onTextStyleChange(
                    textStyle.a(fontSize = newFontSize)
                )
            } else {
                onReadyToDraw(true)
            }
        } else {
            onReadyToDraw(true)
        }
    }
}
