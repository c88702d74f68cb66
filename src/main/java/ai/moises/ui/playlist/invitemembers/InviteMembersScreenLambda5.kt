/*
 * Draws an ImageResources painter tinted with the theme's iconColor by passing the painter, a
 * d_2.F description, a B0_2.c modifier and a color filter to f.c. The skip check comes first, so
 * none of these values is built when the composer skips.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaTheme
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import com.facebook.appevents.cloudbridge.d_2
import kotlin.jvm.internal.Lambda
import resources.ImageResources

internal object InviteMembersScreenLambda5 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = B0_2.c(Modifier, 1.0f)
        val painter = ImageResources.painter(2131231404, composer, 6)
        val color = ScalaTheme.colors(composer).iconColor
        // Tint filter: platform blend mode filter on API 29+, PorterDuff filter below
        val colorFilter = androidx.compose.ui.graphics.o_2(
            color, 5,
            if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.p_2.a.a(color, 5)
            else PorterDuffColorFilter(F_2.I(color), F_2.M(5))
        )
        // MemberItemLambda3 uses the same painter and description ids; this call adds the modifier
        // and the color filter.
        androidx.compose.foundation.f.c(painter, d_2.F(composer, 2132017229), modifier, null, null, 0.0f, colorFilter, composer, 392, 56)
    }
}
