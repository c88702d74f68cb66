/*
 * Title slot of the QR sheet: it reads a string resource through the sheet and shows it with
 * B3_2.b, using a modifier built from share_code_title.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.material3.B3_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.i0

internal class QrCodeTitleLambda(
        private val sheet: QRCodeBottomSheet
) : Function2<j_2?, Int, Unit> {
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        if ((changed and 0x0000000B) != 0x00000002 || !(composer as n_2).A()) {
            // The resource is looked up through the sheet on every pass that is not skipped.
            val title = sheet.getString(2132018585)
            B3_2.b(title, i0.q(androidx.compose.ui.n_2.a, "share_code_title"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 48, 0, 131068)
        } else {
            composer.O()
        }
    }
}
