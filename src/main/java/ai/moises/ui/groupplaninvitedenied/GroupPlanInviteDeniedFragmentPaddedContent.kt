/*
 * Receives the padding that a scaffold hands to its body and composes GroupPlanInviteDeniedScreen
 * inside it. The screen gets a modifier built from that padding, a click handler and the tablet
 * flag. The handler is a GroupPlanInviteDeniedFragmentConfirmAction kept in the composer's
 * remembered slot.
 */
package ai.moises.ui.groupplaninvitedenied

import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteDeniedFragmentPaddedContent(
    private val isTablet: Boolean,
    private val fragment: GroupPlanInviteDeniedFragment
) : Lambda<Unit>(3),
    Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // The composer is asked whether paddingValues changed only when the incoming flags are
        // zero under the 0xe mask; otherwise those flags are used as given.
        val dirty =
            if (changed and 0xe == 0) changed or (if (composer.changed(paddingValues)) 4 else 2) else changed
        if (dirty and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            GroupPlanInviteDeniedScreen(
                0,
                0,
                composer,
                B0_2.d(
                    b_2.u(Modifier, paddingValues),
                    1f
                ),
                run {
                    // Reuses the remembered click handler unless the fragment changed.
                    composer.startReplaceableGroup(82867099)
                    val fragmentChanged = composer.changed(fragment)
                    var rememberedValue = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never filled, so the first composition
                    // always creates the handler. A new fragment replaces the handler, while an
                    // unchanged fragment keeps the same instance, so the screen receives a stable
                    // argument.
                    if (fragmentChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = GroupPlanInviteDeniedFragmentConfirmAction(fragment)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    rememberedValue as Function0<Unit>
                },
                isTablet
            )
        }
    }
}
