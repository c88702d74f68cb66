package ai.moises.ui.groupplaninvitedenied

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object GroupPlanInviteDeniedComposablesLambda1 {
    /**
     * Composes a Text whose only set argument is the first; the rest keep their defaults.
     */
    @Composable
    operator fun invoke() {
        Text(
            stringResource(2132017794)
        )
    }
}
