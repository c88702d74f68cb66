/*
 * Composes GroupPlanInviteDeniedScreen with its single argument set to true, the counterpart of
 * the false variant.
 */
package ai.moises.ui.groupplaninvitedenied

import androidx.compose.runtime.Composable

internal object GroupPlanInviteDeniedComposablesLambda3 {
    @Composable
    operator fun invoke() {
        GroupPlanInviteDeniedScreen(
            true
        )
    }
}
