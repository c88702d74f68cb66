// Moved aside unchanged from RecorderComposables.kt: a second form of RecordButton. The built one is
// RecordButtonEmptyClick.kt; this file stays on tools/not-compiling.txt.
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaColors
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Draws the recorder's record and stop button: an outlined button with a filled inner shape that
 * animates between an idle circle and a recording square. Idle, it is 64dp wide with a 54dp shape
 * whose corners are 27dp, half its size, so the shape is round; recording, it is 110dp wide with a
 * 24dp shape and 4dp corners.
 */
@Composable
private fun RecordButton(
    isRecording: Boolean,
    isEnabled: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val width by animateDpAsState(
        targetValue = if (isRecording) 110.dp else 64.dp,
        label = "record-button-width",
    )

    // The border is at full strength only when idle and enabled; while recording or disabled it
    // uses 40% alpha.
    val borderColor by animateColorAsState(
        targetValue = if (!isRecording && isEnabled) {
            ScalaColors.strokePrimary
        } else {
            ScalaColors.strokePrimary.copy(alpha = 0.4f)
        },
        label = "record-button-stroke-color",
    )

    // The fill depends only on isEnabled, so it stays full while recording.
    val fillColor by animateColorAsState(
        targetValue = if (!isEnabled) {
            ScalaColors.strokePrimary.copy(alpha = 0.4f)
        } else {
            ScalaColors.strokePrimary
        },
        label = "record-button-stroke-color",
    )

    val size by animateDpAsState(
        targetValue = if (isRecording) 24.dp else 54.dp,
        label = "record-button-icon-size",
    )

    // The idle target follows the animated size, so the shape stays a circle while it grows back.
    val cornerSize by animateDpAsState(
        targetValue = if (isRecording) 4.dp else size / 2,
        label = "record-button-icon-round",
    )

    // This string is used only as the test tag, so tests can tell the start state from the stop
    // state.
    val contentDescription = if (isRecording) "recorder_stop_recording" else "recorder_start_recording"

    // The caller's modifier comes first, then the fixed 64dp height and the animated width; a
    // disabled button ignores clicks.
    OutlinedIconButton(
        onClick = onClick,
        modifier = Modifier
            .then(modifier)
            .height(64.dp)
            .width(width)
            .testTag(contentDescription),
        enabled = isEnabled,
        border = BorderStroke(
            width = 1.dp,
            color = borderColor,
        ),
    ) {
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(cornerSize))
                .background(fillColor),
        )
    }
}
