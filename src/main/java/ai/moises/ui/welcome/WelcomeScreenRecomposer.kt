package ai.moises.ui.welcome

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Stores every WelcomeScreen argument so the same call can be made again from these values. The
 * composer's `index` is ignored, and `changed` always gets bit 0 set before c_2.b0.
 */
internal class WelcomeScreenRecomposer(
    private val windowWidthSize: Int,
    private val modifier: Modifier,
    private val onViewReady: Function2<VideoPlayerView, Int, Unit>,
    private val onGetStartedClick: Function0<Unit>,
    private val onLoginClick: Function0<Unit>,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        val widthSize = windowWidthSize
        val currentModifier = modifier
        val viewReady = onViewReady
        val getStartedClick = onGetStartedClick
        val loginClick = onLoginClick
        WelcomeScreen(widthSize, currentModifier, viewReady, getStartedClick, loginClick, composer, androidx.compose.runtime.c_2.b0(1 or changed), default)
    }
}
