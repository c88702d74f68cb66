/*
 * Semantics block applied to the root modifier in GroupPlanInviteHeaderLambda; it only forwards
 * the receiver to u.a and keeps no state, so the single INSTANCE is shared.
 */
package ai.moises.ui.groupplaninvite

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteContentSemanticsLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        u.a(semantics)
    }

    companion object {
        @JvmField
        val INSTANCE = GroupPlanInviteContentSemanticsLambda()
    }
}
