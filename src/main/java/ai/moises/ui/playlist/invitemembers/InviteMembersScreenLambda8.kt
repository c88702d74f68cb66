/*
 * Draws one ImageResources painter with a d_2.F description through f.c, with no modifier or color
 * filter, unless the caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import com.facebook.appevents.cloudbridge.d_2
import kotlin.jvm.internal.Lambda
import resources.ImageResources

internal object InviteMembersScreenLambda8 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This call has the same shape as the one in MemberItemLambda3 but uses a different
        // painter id and description id.
        androidx.compose.foundation.f.c(ImageResources.painter(2131231250, composer, 6), d_2.F(composer, 2132017203), null, null, null, 0.0f, null, composer, 8, 124)
    }
}
