/*
 * Composable slot that draws nothing: after the skip check it returns without emitting content,
 * and since it has no fields the single INSTANCE is shared by all callers.
 */
package ai.moises.ui.groupplaninvite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteScreenLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip the group if allowed.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                // No return is needed here because nothing follows the check.
                composerImpl.skipToGroupEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = GroupPlanInviteScreenLambda1()
    }
}
