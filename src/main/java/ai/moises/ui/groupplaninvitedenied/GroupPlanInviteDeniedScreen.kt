/*
 * Lays out a full-bleed screen over a cropped background image. A weighted column with a centered
 * title and description fills the space above a "got it" button and a bottom spacer. The
 * fixedWidthButton flag only changes how the button is sized. Each text and the button carry test
 * tags, so UI tests can find them. Every parameter has a default, so the screen can be composed
 * with no arguments.
 */
package ai.moises.ui.groupplaninvitedenied

import ai.moises.R
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * The click callback defaults to a no-op, so without it the button does nothing.
 */
@Composable
fun GroupPlanInviteDeniedScreen(
    fixedWidthButton: Boolean = false,
    modifier: Modifier = Modifier,
    onGotItClick: () -> Unit = {},
) {
    val colors = ScalaTheme.currentScalaColors
    // The caller's modifier comes before paint, so any padding the caller passes shrinks the area
    // the background is drawn in.
    Column(

        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.paint(
            painter = painterResource(R.drawable.group_plan_invite_denied_background),
            contentScale = ContentScale.Crop
        )
    ) {
        // weight(1f) gives this column all height left over after the button and the bottom
        // spacer. The text is centered in that space and the button is pushed to the bottom. The
        // padding is 32dp horizontally and 56dp vertically.
        Column(

            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 56.dp)
                .fillMaxSize()
                .weight(1f)
        ) {
            Text(
                text = stringResource(id = R.string.group_plan_invite_denied_title),
                modifier = Modifier
                    .testTag("invited_denied_title")
                    .fillMaxWidth(),
                style = ScalaTheme.typography.heading2,
                color = colors.textPrimary,
                textAlign = TextAlign.Center
            )
            // Leaves a 16dp gap between the title and the description.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.group_plan_invite_denied_description),
                modifier = Modifier
                    .testTag("invited_denied_description")
                    .fillMaxWidth(),
                style = ScalaTheme.typography.bodyLarge,
                color = colors.textSecondary,
                textAlign = TextAlign.Center
            )
        }

        // When the flag is true, the button is at least 200dp wide and otherwise wraps its
        // content. It is centered by the outer column. When the flag is false, the button spans
        // the full width minus 32dp on each side, which matches the text column's horizontal
        // padding.
        val buttonModifier = if (fixedWidthButton) {
            Modifier
                .testTag("invited_denied_got_it_button")
                .widthIn(min = 200.dp)
        } else {
            Modifier
                .testTag("invited_denied_got_it_button")
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
        }
        // The click callback and the modifier are passed by position, so their order must match
        // ScalaButton's parameter list.
        ScalaButton(
            onGotItClick,
            buttonModifier,
        ) {
            Text(text = stringResource(R.string.group_plan_invite_denied_got_it_button))
        }
        // Keeps a 20dp gap between the button and the bottom edge.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
