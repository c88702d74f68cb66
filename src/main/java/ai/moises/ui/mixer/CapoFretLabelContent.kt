/*
 * Renders the capo shortcut label as animated-visibility content, drawing CapoShortcutText for
 * capoValue with start padding, vertical padding, a click handler and a test tag. The click
 * handler is a CapoFretOnClickAction kept in the composer's remembered slot inside a replace
 * group, so recompositions reuse it instead of allocating a new one.
 */
package ai.moises.ui.mixer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

internal class CapoFretLabelContent(private val capoValue: Int, private val onClick: () -> Unit) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val padded = Modifier.padding(start = 24.dp, top = 14.dp, bottom = 14.dp)
        composer.startReplaceGroup(-1519052226)
        val onClickChanged = composer.changed(onClick)
        // The click action is remembered and only recreated when onClick changes
        var clickAction = composer.rememberedValue()
        // The action is also built on first composition, when the slot still holds Composer.Empty.
        if (onClickChanged || clickAction == Composer.Empty) {
            clickAction = CapoFretOnClickAction(onClick)
            composer.updateRememberedValue(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val action = clickAction as () -> Unit
        // This call must pair with startReplaceGroup above, and it runs before the text is
        // emitted.
        composer.endReplaceGroup()
        CapoShortcutText(
            capoValue,
            0,
            composer,
            padded.clickable(onClick = action).testTag("capo_label_shortcut"),
        )
    }
}
