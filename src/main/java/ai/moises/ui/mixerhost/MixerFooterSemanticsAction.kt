/*
 * Stateless singleton semantics block for the mixer footer that passes the receiver to u.a and
 * does nothing else.
 */
package ai.moises.ui.mixerhost

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

object MixerFooterSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        u.a(semanticsReceiver)
    }
}
