/*
 * Replays WelcomeScreen with the window width class, modifier, view function and both click
 * callbacks, in that order, after reading each field into a local. The order matters:
 * onGetStartedClick and onLoginClick share the type Function0<Unit>, so swapping them here would
 * still compile but wire each action to the other's control.
 */
package ai.moises.ui.welcome

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stores every WelcomeScreen argument so the same call can be made again from these values.
 */
internal class WelcomeScreenRecomposer(
    private val windowWidthSize: WindowWidthSizeClass,
    private val modifier: Modifier,
    private val onViewReady: (Context, ImageView.ScaleType) -> View,
    private val onGetStartedClick: Function0<Unit>,
    private val onLoginClick: Function0<Unit>,
    private val changed: Int,
    private val default: Int,
) {

    @Composable
    operator fun invoke() {
        val widthSize = windowWidthSize
        val currentModifier = modifier
        val viewReady = onViewReady
        val getStartedClick = onGetStartedClick
        val loginClick = onLoginClick
        WelcomeScreen(widthSize, currentModifier, viewReady, getStartedClick, loginClick)
    }
}
