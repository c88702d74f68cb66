/*
 * Composable body that sizes the invite dialog from the host activity and hands layout to
 * AdaptiveFullScreenDialogLayout, with GroupPlanInviteHeaderLambda as its content. It sits between
 * GroupPlanInviteContentLambda, which wraps it in the theme, and the header lambda, which builds
 * the screen itself.
 */
package ai.moises.ui.groupplaninvite

import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda
import sizing.ScreenSizing

internal class GroupPlanInviteContentInnerLambda(
    private val fragment: GroupPlanInviteFragment,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip the group if allowed.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Sizing is taken from the fragment's activity, so the fragment must be attached or
        // requireActivity throws IllegalStateException; the header lambda repeats this calculation
        // for its own use.
        val activityViewModelStoreOwner = ScreenSizing.calculate(fragment.requireActivity(), composer)
        AdaptiveFullScreenDialogLayout(activityViewModelStoreOwner, androidx.compose.runtime.internal.b_2.c(1453091515, composer, GroupPlanInviteHeaderLambda(fragment)), composer, 48)
    }
}
