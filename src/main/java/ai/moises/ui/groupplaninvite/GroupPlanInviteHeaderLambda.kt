/*
 * Builds the invite screen from the fragment's arguments. It reads the GroupPlanInviteMetadata
 * stored under "groupPlanMetadata", computes sizing from the activity, remembers a close callback
 * tied to the fragment, and passes these with a semantics-tagged modifier to
 * GroupPlanInviteScreen. Closing the screen reaches fragment.onCancel() through
 * GroupPlanInviteCloseLambda.
 */
package ai.moises.ui.groupplaninvite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda
import sizing.ScreenSizing

internal class GroupPlanInviteHeaderLambda(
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
        // requireArguments throws if the fragment has no arguments bundle; a missing key yields
        // null, which is handed to GroupPlanInviteScreen unchanged.
        val groupPlanInviteMetadata = fragment.requireArguments().getParcelable<GroupPlanInviteMetadata>("groupPlanMetadata")
        // The semantics lambda is the shared singleton, so this modifier is built from the same
        // inputs on every run.
        val dialogModifier = androidx.compose.ui.semantics.n_2.b(androidx.compose.ui.n_2.a, false, GroupPlanInviteContentSemanticsLambda.INSTANCE)
        val activityViewModelStoreOwner = ScreenSizing.calculate(fragment.requireActivity(), composer)
        val composerImpl = composer as ComposerImpl
        composerImpl.U(-1054959246)
        // Recreate the close callback only when the fragment instance changed.
        val fragmentChanged = composerImpl.changed(fragment)
        var rememberedValue = composerImpl.rememberedValue()
        // A new callback is made when changed(fragment) reports a different fragment from the last
        // composition or the slot holds i_2.a; otherwise the stored one is reused, so
        // GroupPlanInviteScreen gets the same onClose instance across recompositions.
        if (fragmentChanged || rememberedValue === androidx.compose.runtime.i_2.a) {
            rememberedValue = GroupPlanInviteCloseLambda(fragment)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClose = rememberedValue as Function0<Unit>
        composerImpl.r(false)
        // null fills the fourth parameter; the trailing 0 and 8 are passed to
        // GroupPlanInviteScreen as given.
        GroupPlanInviteScreen(groupPlanInviteMetadata, activityViewModelStoreOwner, dialogModifier, null, onClose, composerImpl, 0, 8)
    }
}
