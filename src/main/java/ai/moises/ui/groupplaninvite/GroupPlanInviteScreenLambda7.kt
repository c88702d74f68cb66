/*
 * Same fixed-content slot as GroupPlanInviteScreenLambda6 but with a body added: a sample notice,
 * two string resource IDs passed through y_2.g, and a CurrentGroup entry. It reads no arguments or
 * state, so its single INSTANCE always renders the same content.
 */
package ai.moises.ui.groupplaninvite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteScreenLambda7 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip the group if allowed.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Apart from the body in the third position, this call differs from
        // GroupPlanInviteScreenLambda6 only in the trailing values 3590 and 1008, which are passed
        // as given.
        GroupInviteContent(androidx.compose.foundation.f.d(androidx.compose.ui.n_2.a, backgroundBrush), GroupPlanInviteHeader("Taylor Brook invited you to a *Moises Premium* group plan", "Enjoy all Premium benefits now."), GroupPlanInviteBody("You already have an active Moises Premium subscription", kotlin.collections.y_2.g(arrayOf(2132017795, 2132017800)), CurrentGroup("Moises Premium", "By Me")), true, null, null, null, null, false, 0.0f, false, composer, 3590, 6, 1008)
    }

    companion object {
        @JvmField
        val INSTANCE = GroupPlanInviteScreenLambda7()
    }
}
