/*
 * Draws a painter through r1_2.a with a B0_2.o modifier sized by the Dimension argument, and uses
 * whether that size changed to decide on skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.foundation.layout.B0_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.TriFunction
import kotlin.jvm.internal.Lambda
import resources.ImageResources
import units.Dimension

internal object InviteMembersScreenLambda7 : Lambda<Unit>(3), TriFunction<Dimension, Composer, Int, Unit> {
    override fun invoke(size: Dimension, composer: Composer, changed: Int) {
        // Only when bits 1 to 3 of changed are clear does it ask the composer, adding 4 if
        // size.value changed and 2 if not.
        val dirty = if ((changed and 14) == 0) changed or (if (composer.changed(size.value)) 4 else 2) else changed
        // Worked example: changed = 16 with the same size gives dirty 18, and 18 and 91 = 18 may
        // skip; a new size gives 20, which masks to 16 and runs.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        r1_2.a(ImageResources.painter(2131231566, composer, 6), null, B0_2.o(Modifier, size.value), 0L, composer, 56, 8)
    }
}
