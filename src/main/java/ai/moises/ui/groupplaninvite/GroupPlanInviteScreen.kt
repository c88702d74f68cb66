/*
 * Collects the view model's state as Compose state, so each new state recomposes the whole column.
 * Every button sends its click to a view-model method, and none changes the UI directly. Closing
 * is two-step: the view model raises shouldDismiss in its state, and a keyed effect then calls
 * onDismiss.
 */
package ai.moises.ui.groupplaninvite

import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.utils.EmphasisTextParser
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The group plan invite: a close button, the header (who invites to which plan), the disclaimer
 * when the user has no active subscription, the body about a group the user is already in, the
 * error message, and the accept and "don't remind me" buttons, each showing a spinner while it
 * runs. Composable form of the compiled pieces (GroupPlanInviteScreenLambda2..5 hold the icon and
 * texts); [onDismiss] runs once the view model asks to close.
 */
@Composable
fun GroupPlanInviteScreen(
    modifier: Modifier = Modifier,
    viewModel: GroupPlanInviteViewModel = viewModel(factory = GroupPlanInviteViewModelFactory),
    onDismiss: () -> Unit,
) = ScalaTheme {
    // collectAsState starts from the flow's current value and recomposes on each emission.
    val state by viewModel.state.collectAsState()
    // Keyed on the flag, so the effect reruns only when the flag changes; onDismiss runs on each
    // false-to-true change, or at first composition if the flag is already true.
    LaunchedEffect(state.shouldDismiss) {
        if (state.shouldDismiss) onDismiss()
    }
    val colors = ScalaTheme.colors
    Column(
        modifier.fillMaxSize().background(colors.background).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The close button asks the view model to dismiss rather than calling onDismiss, so the
        // screen only closes through the state flag.
        IconButton(onClick = viewModel::dismiss, modifier = Modifier.align(Alignment.End).testTag("close_button")) {
            Icon(painterResource(2131231250), stringResource(2132017203), tint = colors.iconTint)
        }
        // parseEmphasis applies the bold SpanStyle to the parts of the title that the parser
        // marks.
        Text(EmphasisTextParser.parseEmphasis(state.header.title, SpanStyle(fontWeight = FontWeight.Bold)), Modifier.testTag("header_title"), color = colors.textPrimary, style = AppTypography.bodyLarge)
        Text(state.header.subtitle, Modifier.testTag("header_subtitle"), color = colors.textSecondary, style = AppTypography.bodyMedium)
        if (state.showHeaderDisclaimer) {
            Text(stringResource(2132017192), Modifier.testTag("header_disclaimer"), color = colors.textSecondary, style = AppTypography.bodySmall)
        }
        // A null body leaves out the whole block: title, descriptions and current group.
        state.body?.let { body ->
            Text(body.title, color = colors.textPrimary, style = AppTypography.bodyMedium)
            body.descriptions.forEach { Text(it, color = colors.textSecondary, style = AppTypography.bodySmall) }
            // The current group is shown on one line as "name · owner".
            body.currentGroup?.let { Text("${it.name} · ${it.ownerName}", color = colors.textSecondary, style = AppTypography.bodySmall) }
        }
        // An empty error string hides the error text entirely.
        if (state.errorMessage.isNotEmpty()) {
            Text(state.errorMessage, Modifier.testTag("error_message"), color = colors.textPrimary, style = AppTypography.bodySmall)
        }
        Button(onClick = viewModel::onAcceptInvite, modifier = Modifier.fillMaxWidth().testTag("accept_invite_button")) {
            // While acceptance is loading, the spinner takes the place of the button label.
            if (state.footer.isLoadingAcceptInvite) CircularProgressIndicator() else Text(stringResource(2132017415))
        }
        // On a deep-link screen, the "don't remind me" button is not shown.
        if (!state.isDeepLinkScreen) {
            TextButton(onClick = viewModel::onDontRemindMeClick, modifier = Modifier.fillMaxWidth().testTag("dont_remind_me_button")) {
                if (state.footer.isLoadingDontRemindMe) CircularProgressIndicator() else Text(stringResource(2132017409))
            }
        }
    }
}
