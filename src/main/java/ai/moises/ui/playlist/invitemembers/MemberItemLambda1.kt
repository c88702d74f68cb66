/*
 * Calls B3_2.b with the literal "TN", x_2.c, h_2(3) and ScalaTypography.bodyStyle, unless the
 * caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaTypography
import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.x_2
import kotlin.jvm.internal.Lambda

// Lambda classes
internal object MemberItemLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This call shares the x_2.c and bodyStyle arguments with MemberItemLambda2; the two
        // differ in the literal, the h_2 value and the integer arguments.
        B3_2.b("TN", null, x_2.c, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, ScalaTypography.bodyStyle, composer, 390, 0, 65018)
    }
}
