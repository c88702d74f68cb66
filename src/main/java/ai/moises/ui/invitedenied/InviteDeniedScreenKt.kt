package ai.moises.ui.invitedenied

import ai.moises.R
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTextStyles
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.i_2
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Renders the title and description centred over the background drawable. The button only calls
 * onClose, and empty strings in the state show as blank text.
 */
@Composable
fun InviteDeniedScreen(uiState: InviteDeniedUiState, compactButton: Boolean = false, modifier: Modifier = Modifier, onClose: () -> Unit = {}) {
    Column(
        modifier = modifier.paint(painterResource(R.drawable.invite_denied_bg), contentScale = i_2.a),
        verticalArrangement = k_2.e,
        horizontalAlignment = androidx.compose.ui.b_2.x,
    ) {
        // The text block uses the same 32dp side padding as the full-width button below.
        Column(
            modifier = w.a(B0_2.c(Modifier.padding(horizontal = 32.dp, vertical = 56.dp), 1.0f)),
            verticalArrangement = k_2.e,
            horizontalAlignment = androidx.compose.ui.b_2.x,
        ) {
            // Test tags are matched as exact strings, so renaming one means updating whatever
            // looks it up.
            Text(
                text = uiState.title,
                modifier = Modifier.testTag("invited_denied_title").fillMaxWidth(),
                color = ScalaTheme.currentScalaColors().textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.heading2,
            )
            Spacer(B0_2.o(Modifier, 16f))
            Text(
                text = uiState.description,
                modifier = Modifier.testTag("invited_denied_description").fillMaxWidth(),
                color = ScalaTheme.currentScalaColors().textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.body2,
            )
        }
        ScalaButton(
            onClick = onClose,
            // A compact button only keeps a minimum width; otherwise it spans the padded width
            modifier = if (compactButton) {
                // Both branches carry the same test tag, so the button is found whichever width is
                // used.
                B0_2.b(Modifier.testTag("invited_denied_got_it_button"), 200f, 0f, 2)
            } else {
                Modifier.testTag("invited_denied_got_it_button").padding(horizontal = 32.dp).fillMaxWidth()
            },
            textStyle = ScalaTextStyles.iconButtonTextStyle().style(),
        ) {
            Text(text = stringResource(R.string.got_it))
        }
        // Leaves a 20dp gap between the button and the bottom edge.
        Spacer(B0_2.o(Modifier, 20f))
    }
}
