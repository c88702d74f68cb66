/*
 * Lays out a Scaffold whose body is GroupPlanInviteDeniedFragmentPaddedContent, forwarding the
 * tablet flag and the fragment this object was built with. Every other Scaffold slot is given null
 * or zero, so only the body content is supplied.
 */
package ai.moises.ui.groupplaninvitedenied

import androidx.compose.foundation.layout.B0_2
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteDeniedFragmentScaffold(
    private val isTablet: Boolean,
    private val fragment: GroupPlanInviteDeniedFragment
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole Scaffold is skipped when the masked flags equal 2 and the composer can skip.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else Scaffold(
            B0_2.d(Modifier, 1f),
            null,
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            b_2.c(
                172114543,
                composer,
                GroupPlanInviteDeniedFragmentPaddedContent(
                    isTablet,
                    fragment
                )
            ),
            composer,
            805306374,
            510
        )
    }
}
