package ai.moises.ui.invitedenied

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object InviteDeniedScreenPreview {

	@Composable
	operator fun invoke() {
		// Fixed state with the flag false; InviteDeniedScreenCompactButtonPreview passes true with the same two ids.
		InviteDeniedScreen(
			InviteDeniedUiState(
				stringResource(2132018242),
				stringResource(2132018243)
			),
			false
		)
	}
}
