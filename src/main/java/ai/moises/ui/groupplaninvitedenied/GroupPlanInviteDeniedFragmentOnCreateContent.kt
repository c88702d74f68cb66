/*
 * Builds the fragment's top-level composable content: unless the composer may skip, it wraps
 * GroupPlanInviteDeniedFragmentThemedContent for the same fragment in ScalaTheme, with false as
 * the theme's first argument.
 */
package ai.moises.ui.groupplaninvitedenied

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteDeniedFragmentOnCreateContent(private val fragment: GroupPlanInviteDeniedFragment) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing is redrawn when the masked flags equal 2 and the composer reports that it can
        // skip.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else ScalaTheme(
            false,
            b_2.c(
                -628085521,
                composer,
                GroupPlanInviteDeniedFragmentThemedContent(fragment)
            ),
            composer,
            48,
            1
        )
    }
}
