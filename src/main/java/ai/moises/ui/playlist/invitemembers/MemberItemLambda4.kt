/*
 * Calls j_2.l with an empty lambda as its first argument and MemberItemSingletons.iconPreview as
 * content, unless the caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object MemberItemLambda4 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        androidx.compose.material3.j_2.l({}, null, false, null, null, MemberItemSingletons.iconPreview, composer, 196614, 30)
    }
}
