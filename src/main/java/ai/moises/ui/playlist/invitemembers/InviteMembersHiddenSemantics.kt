package ai.moises.ui.playlist.invitemembers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

/**
 * Semantics applied to the invite members screen.
 */
internal object InviteMembersHiddenSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * As a stateless object, the same instance is reused on every composition.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        u.a(receiver)
    }
}
