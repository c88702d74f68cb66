package ai.moises.ui.groupplaninvitedenied

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.facebook.appevents.cloudbridge.d_2
import kotlin.jvm.internal.Lambda

internal object GroupPlanInviteDeniedComposablesLambda1 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Skips when the changed bits report nothing new and the composer allows skipping; otherwise
     * composes a Text whose only set argument is the first, the rest zero, null or false.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                d_2.F(composer, 2132017794),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }
}
