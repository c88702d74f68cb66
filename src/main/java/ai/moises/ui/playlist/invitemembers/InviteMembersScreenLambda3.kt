/*
 * Lazy-list item content that shows SuggestionMemberHeader, guarded by a skip check on the changed
 * bits.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import functions.TriFunction
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda3 : Lambda<Unit>(3), TriFunction<androidx.compose.foundation.lazy.c_2, Composer, Int, Unit> {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.c_2, composer: Composer, changed: Int) {
        // Mask 81 tests bits 0, 4 and 6: changed = 16 gives 16 and may skip, while changed = 17
        // gives 17 and runs.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        SuggestionMemberHeader(composer, 0)
    }
}
