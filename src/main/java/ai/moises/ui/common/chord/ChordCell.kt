package ai.moises.ui.common.chord

import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable form of the grid beat cell (GridBeatCell in ChordItemKt.kt, listed: compiled form):
 * a row with 4dp corners, a 3dp bar in front on a downbeat, then the chord box on its background,
 * its content drawn in [contentColor] with the heading3 style. The colours are those the
 * compiled form takes by default; [secondaryContentColor] has no slot in the compiled form.
 */
@Composable
fun CompactChordCell(
    content: @Composable () -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    isDownBeat: Boolean = false,
    contentColor: Color = if (isActive) ScalaTheme.colors.element00 else ScalaTheme.colors.text03,
    secondaryContentColor: Color = contentColor,
    backgroundColor: Color = if (isActive) ScalaTheme.colors.element07 else ScalaTheme.colors.alphaInvert15,
) {
    Row(modifier.clip(RoundedCornerShape(4.dp))) {
        if (isDownBeat) {
            Box(Modifier.fillMaxHeight().width(3.dp).background(ScalaTheme.colors.element04))
        }
        Box(
            Modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 3.dp),
            contentAlignment = Alignment.Center,
        ) {
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalTextStyle provides AppTypography.heading3,
            ) { content() }
        }
    }
}

/** The large grid beat cell (LargeGridBeatCell, compiled form): drawn as [CompactChordCell]. */
@Composable
fun ChordCell(
    content: @Composable () -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    isDownBeat: Boolean = false,
    contentColor: Color = if (isActive) ScalaTheme.colors.element00 else ScalaTheme.colors.text03,
    secondaryContentColor: Color = contentColor,
    backgroundColor: Color = if (isActive) ScalaTheme.colors.element07 else ScalaTheme.colors.alphaInvert15,
) = CompactChordCell(content, isActive, modifier, isDownBeat, contentColor, secondaryContentColor, backgroundColor)
