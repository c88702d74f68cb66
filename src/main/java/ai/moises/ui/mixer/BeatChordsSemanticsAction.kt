/*
 * A stateless Compose semantics block that passes each receiver to u.a; as an object, one instance
 * serves every call.
 */
package ai.moises.ui.mixer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

internal object BeatChordsSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        u.a(receiver)
    }
}
