/*
 * Icon slot for the invite screen: it draws a drawable resource through r1_2.a, tinted with the
 * theme's iconTint color, and holds no state, so a single INSTANCE is reused.
 */
package ai.moises.ui.groupplaninvite

import ai.moises.scalaui.compose.theme.ScalaThemeTokens
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import graphics.DrawablePainters
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteScreenLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip the group if allowed.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The tint is read from ScalaThemeTokens in the current composition, so it follows
        // whatever theme encloses this call; the painter and the string both come from resource
        // IDs.
        r1_2.a(DrawablePainters.fromResource(2131231250, composer, 6), com.facebook.appevents.cloudbridge.d_2.F(composer, 2132017203), null, ScalaThemeTokens.colors(composer).iconTint, composer, 8, 4)
    }

    companion object {
        @JvmField
        val INSTANCE = GroupPlanInviteScreenLambda2()
    }
}
