package ai.moises.extension

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.isUnspecified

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
        if (textLayoutResult.size.width < textLayoutResult.multiParagraph.width) {
            val fontSize = textStyle.fontSize
            val minFontSize = minTextStyle.fontSize
            require(fontSize.type == minFontSize.type)
            // Shrinking stops once the size is no longer above the minimum, and the text is then
            // reported ready.
            if (fontSize.value.compareTo(minFontSize.value) > 0) {
                if (fontSize.isUnspecified) {
                    // An unspecified font size cannot be scaled.
                    throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                }
                // Keeps the unit bits and scales the value. For example, 20 becomes 18, then 16.2.
                // With a minimum of 10, 10.5 becomes 9.45, one step below the minimum.
                val newFontSize = TextUnit((fontSize.value * 0.9).toFloat(), fontSize.type)
                onTextStyleChange(
                    textStyle.copy(fontSize = newFontSize)
                )
            } else {
                onReadyToDraw(true)
            }
        } else {
            onReadyToDraw(true)
        }
    }
}

/**
 * The onTextLayout callback that shrinks [textStyle] step by step until the text fits its width,
 * no further than [minTextStyle]; [onReadyToDraw] then gets true.
 */
@Composable
fun rememberAutoSizeTextLayout(
    textStyle: TextStyle,
    minTextStyle: TextStyle,
    onReadyToDraw: (Boolean) -> Unit = AutoResizeReadyListener,
    onTextStyleChange: (TextStyle) -> Unit = AutoResizeStyleListener,
): (androidx.compose.ui.text.TextLayoutResult) -> Unit =
    remember(textStyle, minTextStyle, onReadyToDraw, onTextStyleChange) {
        AutoResizeTextLayoutLambda(textStyle, minTextStyle, onTextStyleChange, onReadyToDraw)
    }
