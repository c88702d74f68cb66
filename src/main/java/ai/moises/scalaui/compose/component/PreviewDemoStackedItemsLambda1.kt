/*
 * Draws a preview of the stacked avatar list in the light theme inside a restart group, so the
 * composer can rerun this block on its own.
 */
package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Stacked avatar preview inside the theme; registers itself again as the restart block.
internal class PreviewDemoStackedItemsLambda1(
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The captured flags get bit 1 set before updateChangedFlags adjusts them; the result is
        // both tested below and handed to the next restart instance.
        val updatedChanged = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-956553850)
        if (updatedChanged == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScalaTheme(
                darkTheme = false,
                content = AvatarListComposableSingletons.avatarListContentSecondary,
                composer,
                48,
                1,
            )
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise a new instance
        // holding updatedChanged becomes the block rerun on recomposition.
        composer.endRestartGroup()?.updateScope(PreviewDemoStackedItemsLambda1(updatedChanged))
    }
}
