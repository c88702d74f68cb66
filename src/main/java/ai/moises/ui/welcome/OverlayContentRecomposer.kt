package ai.moises.ui.welcome

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Repeats the OverlayContent call with the arguments captured at construction. `index` is ignored;
 * bit 0 of `changed` is set first.
 */
class OverlayContentRecomposer(
    private val modifier: Modifier,
    private val onGetStartedClick: Function0<Unit>,
    private val onLoginClick: Function0<Unit>,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        val currentModifier = modifier
        val getStartedClick = onGetStartedClick
        val loginClick = onLoginClick
        OverlayContent(currentModifier, getStartedClick, loginClick, composer, androidx.compose.runtime.c_2.b0(1 or changed), default)
    }
}
