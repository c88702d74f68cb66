package ai.moises.ui.groupplaninvitedenied

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object GroupPlanInviteDeniedComposablesLambda2 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else GroupPlanInviteDeniedScreen(
            0,
            7,
            composer,
            null,
            null,
            false
        )
    }
}
