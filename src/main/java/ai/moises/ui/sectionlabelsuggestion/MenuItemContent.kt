/*
 * Captures every argument of a MenuItem call so the call can be replayed later as a composable
 * lambda that receives only a Composer.
 */
package ai.moises.ui.sectionlabelsuggestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MenuItemContent(
    private val text: String,
    private val modifier: Modifier ,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // The Int passed in is ignored; the stored changed flags get their lowest bit set and go
        // through updateChangedFlags, while default flags pass unchanged.
        MenuItem(
            text,
            modifier ,
            isSelected,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
