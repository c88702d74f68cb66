/*
 * Adapts fragment.onCancel() to a no-argument callback so Compose code can close the invite
 * dialog.
 */
package ai.moises.ui.groupplaninvite

import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteCloseLambda(
    private val fragment: GroupPlanInviteFragment,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.onCancel()
    }
}
