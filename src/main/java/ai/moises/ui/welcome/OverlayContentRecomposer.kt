/*
 * Each invoke copies the three captured fields into locals and passes them in constructor order to
 * OverlayContent, so every repeated call sees the same modifier and callbacks supplied at
 * construction.
 */
package ai.moises.ui.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Repeats the OverlayContent call with the arguments captured at construction.
 */
class OverlayContentRecomposer(
    private val modifier: Modifier,
    private val onGetStartedClick: Function0<Unit>,
    private val onLoginClick: Function0<Unit>,
    private val changed: Int,
    private val default: Int,
) {

    @Composable
    operator fun invoke() {
        val currentModifier = modifier
        val getStartedClick = onGetStartedClick
        val loginClick = onLoginClick
        OverlayContent(currentModifier, getStartedClick, loginClick)
    }
}
