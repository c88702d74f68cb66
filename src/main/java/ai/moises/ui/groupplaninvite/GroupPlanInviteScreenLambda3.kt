/*
 * Text slot that shows one string resource through B3_2.b, with every other argument left as null,
 * zero or false; it has no fields, so the shared INSTANCE serves every call.
 */
package ai.moises.ui.groupplaninvite

import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class GroupPlanInviteScreenLambda3 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip the group if allowed.
        if ((i and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Only the resource ID differs from GroupPlanInviteScreenLambda4 and
        // GroupPlanInviteScreenLambda5; the trailing 0, 0 and 131070 are passed as given.
        B3_2.b(com.facebook.appevents.cloudbridge.d_2.F(composer, 2132017192), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    companion object {
        @JvmField
        val INSTANCE = GroupPlanInviteScreenLambda3()
    }
}
