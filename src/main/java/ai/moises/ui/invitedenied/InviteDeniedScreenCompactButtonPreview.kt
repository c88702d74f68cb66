package ai.moises.ui.invitedenied

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object InviteDeniedScreenCompactButtonPreview {

	@Composable
	operator fun invoke() {
		// Uses the same ids as InviteDeniedScreenPreview, so the boolean is the only difference.
		InviteDeniedScreen(
			InviteDeniedUiState(
				stringResource(2132018242),
				stringResource(2132018243)
			),
			true
		)
	}
}
