/*
 * Composes the QR share bottom sheet. It hands bottomSheet a semantics modifier built with
 * QrCodeSemanticsLambda, then the title, close-button and body lambdas. Each lambda is wrapped
 * through b_2.c with its own integer key and the composer.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.ui.common.bottomSheet
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

internal class QrCodeInnerLambda(
        private val sheet: QRCodeBottomSheet
) : Function2<j_2?, Int, Unit> {
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        // Emits unless the changed bits masked with 11 equal 2 and A() returns true.
        if (changed and 11 != 2 || !(composer as n_2).A()) {
            // All three slot lambdas are built with the same sheet, so the title, close button and
            // body read one QRCodeBottomSheet instance.
            bottomSheet(androidx.compose.ui.semantics.n_2.b(androidx.compose.ui.n_2.a, false, QrCodeSemanticsLambda),
                    androidx.compose.runtime.internal.b_2.c(28781182, composer, QrCodeTitleLambda(sheet)),
                    androidx.compose.runtime.internal.b_2.c(-142058275, composer, QrCodeCloseLambda(sheet)),
                    null, false, null, null, 0L, null,
                    androidx.compose.runtime.internal.b_2.c(-1337934474, composer, QrCodeContentLambda(sheet)),
                    composer, 805306800, 504)
        } else {
            composer.O()
        }
    }
}
