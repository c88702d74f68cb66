/*
 * Decides whether the current window counts as a large screen and hosts a dialog layout built for
 * that window. It reads LocalConfiguration and passes it with the fragment's activity to
 * isLargeScreenComposable. The result goes to GroupPlanInviteDeniedFragmentScaffold, which
 * AdaptiveFullScreenDialogLayout receives together with a window size class computed from the same
 * activity.
 */
package ai.moises.ui.groupplaninvitedenied

import ai.moises.extension.isLargeScreenComposable
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.jvm.internal.Lambda
import windowsize.calculateWindowSizeClass

internal class GroupPlanInviteDeniedFragmentThemedContent(
    private val fragment: GroupPlanInviteDeniedFragment
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val configuration = composer.consume(LocalConfiguration)
            // requireActivity throws when the fragment is not attached to an activity, so this
            // content must only compose while it is attached.
            val isTablet = isLargeScreenComposable(
                configuration,
                fragment.requireActivity(),
                composer
            )
            AdaptiveFullScreenDialogLayout(
                calculateWindowSizeClass(fragment.requireActivity(), composer),
                b_2.c(
                    1924724448,
                    composer,
                    GroupPlanInviteDeniedFragmentScaffold(
                        isTablet,
                        fragment
                    )
                ),
                composer,
                48
            )
        }
    }
}
