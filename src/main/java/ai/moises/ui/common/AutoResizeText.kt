/*
 * Picks a font size that lets a string fit the width its box is measured at, then draws it with
 * that size. Each composable starts at the largest allowed size and lowers it one step at a time
 * until a width measurement fits or the next step would fall below the minimum. The chord variant
 * relies on the shared `fitTextSize` helper and, when one line cannot fit, retries with each "/"
 * part on its own line. The other two public functions forward to `AutoResizeText` with fewer
 * parameters.
 */
package ai.moises.ui.common

import ai.moises.extension.dpToPxComposable
import ai.moises.extension.dpToSp
import ai.moises.extension.measureTextWidth
import ai.moises.extension.toPx
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Sizes a chord label and falls back to a stacked layout when the text cannot fit on one line even
 * at the minimum size.
 */
@Composable
fun AutoResizeChordText(
    text: String,
    modifier: Modifier = Modifier,
    textTag: String = "ChordBoxText",
    textStyle: TextStyle = TextStyle.Default,
    minTextSizeSp: TextUnit = 1.sp,
    maxTextSizeSp: TextUnit = 12.sp,
    stepSp: TextUnit = 1.sp,
    fontFamily: FontFamily = FontFamily.Default,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 1,
) {
    BoxWithConstraints(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // Kept as a var because the fallback may rewrite it, and the rewritten value is what gets
        // drawn.
        var chordText = text
        val textSize = maxTextSizeSp.toPx()

        // The result is kept only if it fits, so a size that bottomed out at the minimum without
        // fitting becomes null and triggers the fallback.
        var finalTextSize = fitTextSize(
            text = chordText,
            startFontSize = textSize,
            minTextSize = minTextSizeSp,
            textStyle = textStyle,
            stepSp = stepSp,
            constraintMinWidth = maxWidth
        ).takeIf { it.isFitting }

        // The second result is used whether or not it fits. Text without "/" is left unchanged by
        // the replace, so it is simply measured again.
        if (finalTextSize == null) {
            // Put every "/" part of the chord on its own line and fit again
            chordText = chordText.replace("/", "\n/")
            finalTextSize = fitTextSize(
                text = chordText,
                startFontSize = textSize,
                minTextSize = minTextSizeSp,
                textStyle = textStyle,
                stepSp = stepSp,
                constraintMinWidth = maxWidth
            )
        }

        // Line height is 1.2 times the chosen size. When the text was split, maxLines is raised to
        // the number of parts: "C/E" becomes "C\n/E" and gets at least two lines even if maxLines
        // is 1.
        Text(
            text = chordText,
            modifier = Modifier.testTag(textTag),
            style = textStyle.copy(
                fontSize = finalTextSize.scale.dpToSp(),
                lineHeight = (finalTextSize.scale * 1.2f).dpToSp(),
            ),
            fontFamily = fontFamily,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (chordText == text) maxLines else maxOf(maxLines, chordText.lines().size)
        )
    }
}

@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    textColor: Color = Color.Unspecified,
    minTextSizeSp: TextUnit = 1.sp,
    maxTextSizeSp: TextUnit = 12.sp,
    maxLines: Int = Int.MAX_VALUE,
    lineHeightPercentage: Double? = null,
    stepSp: TextUnit = 1.sp,
    fontFamily: FontFamily = FontFamily.Default,
    textAlign: TextAlign = TextAlign.Start,
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Starts at the maximum size and only ever decreases.
        var textSize = maxTextSizeSp.toPx()
        val maxWidth: Float = maxWidth.dpToPxComposable()
        var fits = false

        // Shrink the text step by step until it fits the available width over maxLines lines
        while (!fits && textSize >= minTextSizeSp.toPx()) {
            val pixelWidth = measureTextWidth(
                text = text,
                textStyle = textStyle.copy(
                    fontSize = textSize.dpToSp(),
                )
            )
            // The single-line width is divided by maxLines, which assumes the text wraps evenly
            // across them. For example, 600 wide over 3 lines is compared as 200. With the default
            // Int.MAX_VALUE the quotient is near zero, so the first size fits.
            val textWidth: Float = pixelWidth / maxLines

            fits = textWidth <= maxWidth

            if (!fits) {
                // Stops before stepping below the minimum, so the last size tried is kept even if
                // it does not fit. If the maximum is below the minimum, the loop never runs and
                // the maximum is used.
                if (textSize - stepSp.toPx() < minTextSizeSp.toPx()) break
                textSize -= stepSp.toPx()
            }
        }

        // A percentage of 1.5 gives a line height of one and a half times the chosen font size.
        // Without a percentage, the line height is left to the style.
        val lineHeight = lineHeightPercentage?.let {
            textSize.dpToSp() * it
        } ?: TextUnit.Unspecified

        Text(
            text = text,
            color = textColor,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = lineHeight,
            maxLines = maxLines,
            style = textStyle.copy(
                fontSize = textSize.dpToSp(),
            ),
        )
    }

}

/** [AutoResizeText] under the parameter names the onboarding screens use. */
@Composable
fun BigText(text: String, modifier: Modifier = Modifier, textStyle: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, maxFontSize: TextUnit = 12.sp, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Start) =
    AutoResizeText(text = text, modifier = modifier, textStyle = textStyle, textColor = color, maxTextSizeSp = maxFontSize, maxLines = maxLines, textAlign = textAlign)

/**
 * Steps [startFontSize] (pixels) down by [stepSp] until [text] fits [constraintMinWidth] or the
 * size would fall below [minTextSize]; gives the size reached and whether it fits.
 */
@Composable
private fun fitTextSize(
    text: String,
    startFontSize: Float,
    minTextSize: TextUnit,
    textStyle: TextStyle,
    stepSp: TextUnit,
    constraintMinWidth: Dp,
): ScaleFitting {
    val maxWidth = constraintMinWidth.dpToPxComposable()
    val minSize = minTextSize.toPx()
    val step = stepSp.toPx()
    var size = startFontSize
    // The text is always measured at least once, even when the start size is already below the
    // minimum. For a start of 12, a step of 1 and a minimum of 1, it tries 12, 11 and so on, and
    // returns at the first fit or at 1.
    while (true) {
        val fits = measureTextWidth(text, textStyle.copy(fontSize = size.dpToSp())) <= maxWidth
        if (fits || size - step < minSize) return ScaleFitting(size, fits)
        size -= step
    }
}

/** [AutoResizeText] under the name the playlist header calls. */
@Composable
fun AutoSizeText(text: String, modifier: Modifier = Modifier, textStyle: TextStyle = TextStyle.Default) =
    AutoResizeText(text, modifier, textStyle)
