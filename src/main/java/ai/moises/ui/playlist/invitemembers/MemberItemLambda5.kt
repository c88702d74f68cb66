/*
 * Builds a MemberItem from the MemberItemSingletons initials, name and action previews with a null
 * fourth argument, unless the caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object MemberItemLambda5 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        MemberItem(438, 8, composer, null, MemberItemSingletons.initialsPreview, MemberItemSingletons.namePreview, MemberItemSingletons.actionPreview)
    }
}
