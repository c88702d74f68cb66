/*
 * Outermost composable of the invite dialog: it applies ScalaTheme and nests
 * GroupPlanInviteContentInnerLambda inside it, so the inner layout, header and screen all compose
 * under that theme.
 */
package ai.moises.ui.groupplaninvite

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteContentLambda(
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
        // A new inner lambda holding this fragment is built on every run that is not skipped;
        // false, 48 and 1 go to ScalaTheme as given.
        ScalaTheme(false, androidx.compose.runtime.internal.b_2.c(1400067722, composer, GroupPlanInviteContentInnerLambda(fragment)), composer, 48, 1)
    }
}
