/*
 * Root composable of the QR sheet: it wraps QrCodeInnerLambda in ScalaTheme with false as the
 * first argument. The inner slots therefore read their theme values from that ScalaTheme.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

internal class QrCodeOuterLambda(
        private val sheet: QRCodeBottomSheet
) : Function2<j_2?, Int, Unit> {
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        // Same skip rule: when masked changed is 2 and A() is true, only O() runs.
        if (changed and 11 != 2 || !(composer as n_2).A()) {
            ScalaTheme(false, androidx.compose.runtime.internal.b_2.c(832373142, composer, QrCodeInnerLambda(sheet)), composer, 48, 1)
        } else {
            composer.O()
        }
    }
}
