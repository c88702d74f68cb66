/*
 * Calls B3_2.b with the d_2.F result for one resource id and no style, unless the caller reports
 * no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import com.facebook.appevents.cloudbridge.d_2
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda6 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Compared with InviteMembersScreenLambda4, the style is null and the last mask is 131070
        // instead of 65534; everything else matches.
        B3_2.b(d_2.F(composer, 2132017290), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
