/*
 * Content for an animated-visibility slot that draws MembersListPlaceholder with a modifier built
 * by B0_2.d from Modifier and 1.0f.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.TriFunction
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda2 : Lambda<Unit>(3), TriFunction<androidx.compose.animation.m_2, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: androidx.compose.animation.m_2, composer: Composer, changed: Int) {
        // There is no skip check here, so the placeholder call runs on every invocation whatever
        // changed holds.
        MembersListPlaceholder(6, 0, composer, B0_2.d(Modifier, 1.0f))
    }
}
