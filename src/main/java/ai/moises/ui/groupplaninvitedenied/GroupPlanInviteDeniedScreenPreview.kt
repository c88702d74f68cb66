/*
 * Previews the screen inside ScalaTheme using GroupPlanInviteDeniedComposables.lambda2, wrapped in
 * a restart group that can later rebuild the preview.
 */
package ai.moises.ui.groupplaninvitedenied

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteDeniedScreenPreview(private val changedFlags: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored; the flags come from the value stored at construction,
        // with its lowest bit set.
        val flags = updateChangedFlags(changedFlags or 1)
        composer.startRestartGroup(1070641400)
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else ScalaTheme(
            false,
            GroupPlanInviteDeniedComposables.lambda2,
            composer,
            48,
            1
        )
        // Registers this preview to be re-run on recomposition.
        composer.endRestartGroup()?.updateScope(GroupPlanInviteDeniedScreenPreview(flags))
    }
}
