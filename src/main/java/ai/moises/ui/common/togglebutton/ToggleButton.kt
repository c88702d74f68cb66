/*
 * Draws a 48dp rounded-square toggle holding a single icon, with its background and icon tint
 * animated between theme colors according to a ToggleButtonUiState. Taps and long presses go to
 * the caller's lambdas. A blocked state turns off both gestures and lowers the alpha. A preview
 * shows one activated instance inside ScalaTheme.
 */
package ai.moises.ui.common.togglebutton

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ToggleButton(
    uiState: ToggleButtonUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {},
) {
    // Fills when activated and not a menu item, or whenever enableBg is set; an activated menu
    // item with enableBg false stays transparent.
    val backgroundColor by animateColorAsState(
        targetValue = if ((uiState.activated && !uiState.isMenuItem) || uiState.enableBg) {
            ScalaTheme.currentScalaColors.toggleActiveBackground
        } else {
            Color.Transparent
        },
        label = "toggle-button-background",
    )
    // The active tint needs both activated and changeIconColor; activated alone keeps the normal
    // icon color.
    val iconTint by animateColorAsState(
        targetValue = if (uiState.activated && uiState.changeIconColor) {
            ScalaTheme.currentScalaColors.toggleActiveIcon
        } else {
            ScalaTheme.currentScalaColors.toggleIcon
        },
        label = "toggle-icon-tint",
    )
    // Applied on both the Box and the Icon, so a blocked icon ends up at 0.8 × 0.8 = 0.64.
    val alpha = if (uiState.isBlocked) 0.8f else 1.0f
    Box(
        modifier = modifier
            .combinedClickable(
                enabled = !uiState.isBlocked,
                onLongClick = { onLongClick() },
                onClick = { onClick() },
            )
            .size(48.dp)
            .clip(RoundedCornerShape(12))
            .background(backgroundColor)
            .alpha(alpha),
    ) {
        Icon(
            painter = painterResource(id = uiState.iconId),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).alpha(alpha),
            tint = iconTint,
        )
    }
}

@Preview
@Composable
private fun MixerFooterPreview() {
    ScalaTheme {
        ToggleButton(
            uiState =
                ToggleButtonUiState(
                    iconId = R.drawable.ic_loop,
                    activated = true,
                    isBlocked = false,
                ),
            onClick = {},
            onLongClick = {},
        )
    }
}
