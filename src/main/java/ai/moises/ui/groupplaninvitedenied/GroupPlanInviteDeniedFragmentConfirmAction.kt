/*
 * Wraps one fragment so that calling this zero-argument function runs that fragment's onCancel.
 */
package ai.moises.ui.groupplaninvitedenied

import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteDeniedFragmentConfirmAction(
    private val fragment: GroupPlanInviteDeniedFragment
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        fragment.onCancel()
    }
}
