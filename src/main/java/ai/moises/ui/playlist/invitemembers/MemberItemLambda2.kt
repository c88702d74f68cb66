/*
 * Calls B3_2.b with a long literal, x_2.c, h_2(5) and ScalaTypography.bodyStyle, unless the caller
 * reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaTypography
import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.x_2
import kotlin.jvm.internal.Lambda

internal object MemberItemLambda2 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Integer arguments 2 and 1 replace the zeros used in MemberItemLambda1, and the trailing
        // masks are 3120 and 54778 instead of 0 and 65018.
        B3_2.b("Test Name sdfsdf okjokokokokokokok oloko olkgdfg oklsdf", null, x_2.c, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.h_2(5), 0L, 2, false, 1, 0, null, ScalaTypography.bodyStyle, composer, 390, 3120, 54778)
    }
}
