/*
 * Semantics block for the QR sheet's modifier; it applies u.a to the receiver and keeps no state.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.ui.semantics.u
import androidx.compose.ui.semantics.w

internal object QrCodeSemanticsLambda : Function1<w, Unit> {
    override fun invoke(semantics: w) {
        u.a(semantics)
    }
}
