/*
 * Supplies one shared zero-argument action whose call has no effect.
 */
package ai.moises.ui.groupplaninvitedenied

import kotlin.jvm.internal.Lambda

// No-op action.
internal object GroupPlanInviteDeniedScreenDismiss : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {}
}
