/*
 * Calls B3_2.b with the d_2.F result for one resource id and with ScalaTypography.headerStyle,
 * unless the caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaTypography
import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import com.facebook.appevents.cloudbridge.d_2
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda4 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Apart from the first argument and the style, the optional arguments are left null, zero
        // or false.
        B3_2.b(d_2.F(composer, 2132017849), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ScalaTypography.headerStyle, composer, 0, 0, 65534)
    }
}
