/*
 * Renders one Compose Text whose content is a fixed string resource.
 */
package ai.moises.ui.invitedenied

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object InviteDeniedButtonText {

	@Composable
	operator fun invoke() {
		Text(
			stringResource(2132017794)
		)
	}
}
