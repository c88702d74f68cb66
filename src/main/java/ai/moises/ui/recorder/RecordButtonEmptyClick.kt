/*
 * Draws a circular record button whose look is driven by the single isRecording flag. Five
 * animated values each switch between two targets, and Compose animates them whenever the flag
 * changes. The outer Surface handles clicks and the enabled state. A centred inner mark shares the
 * ring's animated colour.
 */
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun RecordButton(
    isRecording: Boolean,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Corner radius of the centre mark. Idle, 28 dp on a 72 dp box is just short of a full circle,
    // which would need 36 dp. Recording, 3 dp on a 24 dp box gives an almost square mark.
    val boundRoundSize by animateDpAsState(
        targetValue = if (isRecording) 3.dp else 28.dp,
        label = "buttonRounding",
    )
    // Used by both the ring border and the centre mark, so the two always change colour together.
    val fillColor by animateColorAsState(
        targetValue = if (isRecording) ScalaTheme.currentScalaColors.error else ScalaTheme.currentScalaColors.interaction,
        label = "fillColor",
    )
    val buttonBorderStrokeWidth by animateDpAsState(
        targetValue = if (isRecording) 6.dp else 2.dp,
        label = "borderStrokeWidth",
    )

    // Worked gap between ring and mark. Idle: (84 − 72) / 2 − 2 = 4 dp. Recording: (66 − 24) / 2 −
    // 6 = 15 dp.
    val buttonBoundSize by animateDpAsState(
        targetValue = if (isRecording) 66.dp else 84.dp,
        label = "boundSize",
    )

    val buttonCenterSize by animateDpAsState(
        targetValue = if (isRecording) 24.dp else 72.dp,
        label = "centerSize"
    )

    // Padding is applied before size, so the button takes 16 dp more than its animated size: 100
    // dp idle and 82 dp while recording.
    Surface(
        onClick = onClick,
        modifier = modifier
            .padding(all = 8.dp)
            .size(buttonBoundSize),
        enabled = enabled,
        shape = CircleShape,
        color = ScalaTheme.currentScalaColors.bgLevel4.copy(alpha = .64f),
        border = BorderStroke(buttonBorderStrokeWidth, fillColor),
    ) {
        // Fills the Surface and centres the mark. The mark's rounding comes from clip, because its
        // background uses RectangleShape.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Centre mark whose size and corner rounding follow the recording state
            Box(
                modifier = Modifier
                    .size(buttonCenterSize)
                    .clip(RoundedCornerShape(boundRoundSize))
                    .background(
                        color = fillColor,
                        shape = RectangleShape,
                    )
            )
        }
    }
}
