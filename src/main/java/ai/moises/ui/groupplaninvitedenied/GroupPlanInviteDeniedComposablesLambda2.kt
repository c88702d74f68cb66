/*
 * Composes GroupPlanInviteDeniedScreen with its single argument set to false, through a singleton
 * invoke.
 */
package ai.moises.ui.groupplaninvitedenied

import androidx.compose.runtime.Composable

internal object GroupPlanInviteDeniedComposablesLambda2 {
    @Composable
    operator fun invoke() {
        GroupPlanInviteDeniedScreen(
            false
        )
    }
}
