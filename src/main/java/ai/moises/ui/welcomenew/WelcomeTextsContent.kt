package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class WelcomeTextsContent(
    private val modifier: Modifier,
    private val isTabletPortrait: Boolean,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        val modifier = modifier
        val isTabletPortrait = isTabletPortrait
        // WelcomeTexts takes flags and default first, then composer, modifier and
        // isTabletPortrait; keep this order.
        WelcomeTexts(
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
            composer,
            modifier,
            isTabletPortrait,
        )
    }
}
