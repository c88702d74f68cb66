/*
 * Composable body that draws the ic_info drawable. It loads the painter, then passes it to r1_2.a
 * with an empty description, a modifier built from 20f and the theme's bodyMedium color. When
 * nothing changed and skipping is allowed, it emits nothing new.
 */
package ai.moises.ui.upload

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.B0_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import resources.PainterResources

internal object UploadProgressCellPhoneLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the arguments are unchanged and the composer allows skipping
        if (changed and 0x0000000B != 0x00000002 || !(composer as ComposerImpl).skipping) {
            r1_2.a(PainterResources.painterResource(R.drawable.ic_info, composer, 0),
                "",
                B0_2.o(Modifier, 20f),
                ScalaTheme.colors(composer).bodyMedium,
                composer, 440, 0)
        } else {
            // Keeps the group's earlier output instead of drawing the icon again.
            composer.skipToGroupEnd()
        }
    }
}
