package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class WelcomeTextsContent(
    private val modifier: Modifier,
    private val isTabletPortrait: Boolean,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        val modifier = modifier
        val isTabletPortrait = isTabletPortrait
        WelcomeTexts(
            modifier,
            isTabletPortrait,
        )
    }
}
