/*
 * Fixed-content slot that renders GroupInviteContent with a sample header, no body and
 * backgroundBrush applied to its modifier. It reads nothing from arguments or state, so the single
 * INSTANCE produces the same output on every run.
 */
package ai.moises.ui.groupplaninvite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteScreenLambda6 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip the group if allowed.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The header holds literal text rather than data from GroupPlanInviteMetadata, and the
        // asterisks in its title are part of that literal; null in the third position leaves the
        // body out.
        GroupInviteContent(androidx.compose.foundation.f.d(androidx.compose.ui.n_2.a, backgroundBrush), GroupPlanInviteHeader("Taylor Brook invited you to a *Moises Premium* group plan", "Enjoy all Premium benefits now."), null, true, null, null, null, null, false, 0.0f, false, composer, 3078, 6, 1012)
    }

    companion object {
        @JvmField
        val INSTANCE = GroupPlanInviteScreenLambda6()
    }
}
