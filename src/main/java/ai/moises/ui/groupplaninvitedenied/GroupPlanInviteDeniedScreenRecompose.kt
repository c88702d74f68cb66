/*
 * Holds every argument of one GroupPlanInviteDeniedScreen call, so invoking this object replays
 * that call with the same modifier, handler, tablet flag and default flags.
 */
package ai.moises.ui.groupplaninvitedenied

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteDeniedScreenRecompose(
    private val isTablet: Boolean,
    private val modifier: Modifier?,
    private val onConfirmationClick: Function0<Unit>?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is unused; instead, the stored flags with their lowest bit set go
        // through updateChangedFlags.
        GroupPlanInviteDeniedScreen(
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
            composer,
            modifier,
            onConfirmationClick,
            isTablet
        )
    }
}
