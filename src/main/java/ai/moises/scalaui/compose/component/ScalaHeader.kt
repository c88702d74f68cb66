/*
 * Lays out one full-width Row of three slots. Each side slot is a Box that centres its action and
 * is at least its given height tall, and the centre Column takes all the width left between the
 * side slots. The background is a vertical gradient brush or a transparent solid colour, and the
 * vertical padding is applied inside that background.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Screen header: an optional leading action, the custom centre content and an optional trailing
 * action in one row. With [hasGradient] the row fades from [gradientColor] at the top to clear at
 * the bottom, so content scrolling under it stays readable.
 */
@Composable
fun ScalaHeader(
    modifier: Modifier = Modifier,
    leftAction: (@Composable () -> Unit)? = null,
    rightAction: (@Composable () -> Unit)? = null,
    customAction: (@Composable () -> Unit)? = null,
    leadingHeight: Dp = 48.dp,
    trailingHeight: Dp = 48.dp,
    centerColumnArrangement: Arrangement.Vertical = Arrangement.Center,
    hasGradient: Boolean = false,
    gradientColor: Color = Color.Transparent,
    verticalPadding: Dp = 0.dp,
) {
    // A transparent SolidColor keeps one background call for both cases. The gradient goes from
    // top to bottom over the padded row.
    val background = if (hasGradient) Brush.verticalGradient(listOf(gradientColor, Color.Transparent)) else SolidColor(Color.Transparent)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .padding(vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stays even when leftAction is null. Its minimum height still makes the row at
        // least leadingHeight tall.
        Box(modifier = Modifier.heightIn(min = leadingHeight), contentAlignment = Alignment.Center) {
            leftAction?.invoke()
        }
        // weight(1f) gives the centre whatever width the side slots leave, so the centre content
        // is centred in that space and not in the whole row. Its minimum height is leadingHeight,
        // not trailingHeight.
        Column(
            modifier = Modifier.weight(1f).heightIn(min = leadingHeight),
            verticalArrangement = centerColumnArrangement,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            customAction?.invoke()
        }
        // The trailing slot is sized like the leading one but with its own minimum height.
        Box(modifier = Modifier.heightIn(min = trailingHeight), contentAlignment = Alignment.Center) {
            rightAction?.invoke()
        }
    }
}
