/*
 * Draws the invite-denied screen: a cropped background image, a centered title and description
 * from InviteDeniedUiState, and a "got it" button near the bottom that calls onClose. The outer
 * column stacks the text block, the button and a bottom spacer. The text block takes all height
 * the other two leave. compactButton picks between two button layouts. The texts and the button
 * carry test tags for UI tests.
 */
package ai.moises.ui.invitedenied

import ai.moises.R
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTextStyles
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun InviteDeniedScreen(uiState: InviteDeniedUiState, compactButton: Boolean = false, modifier: Modifier = Modifier, onClose: () -> Unit = {}) {
    Column(
        modifier = modifier.paint(painterResource(R.drawable.invite_denied_bg), contentScale = ContentScale.Crop),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) resolves against the outer Column's scope, so this block fills the height not
        // taken by the button and spacer, and its text centers in that space.
        Column(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 56.dp).fillMaxWidth(1.0f).weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = uiState.title,
                modifier = Modifier.testTag("invited_denied_title").fillMaxWidth(),
                color = ScalaTheme.currentScalaColors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.heading2,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = uiState.description,
                modifier = Modifier.testTag("invited_denied_description").fillMaxWidth(),
                color = ScalaTheme.currentScalaColors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.body2,
            )
        }
        ScalaButton(
            onClick = onClose,
            // A compact button only keeps a minimum width; otherwise it spans the padded width
            modifier = if (compactButton) {
                Modifier.testTag("invited_denied_got_it_button").widthIn(min = 200.dp)
            } else {
                // Padding is applied before fillMaxWidth, so the button spans the width minus 32dp
                // on each side, matching the text block's inset.
                Modifier.testTag("invited_denied_got_it_button").padding(horizontal = 32.dp).fillMaxWidth()
            },
            style = ScalaTextStyles.iconButtonTextStyle(),
        ) {
            Text(text = stringResource(R.string.got_it))
        }
        // Keeps the button 20dp above the bottom edge of the outer column.
        Spacer(Modifier.height(20.dp))
    }
}
