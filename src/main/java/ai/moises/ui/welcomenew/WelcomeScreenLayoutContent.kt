package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Calls WelcomeScreenLayout again with the captured header, body, footer and modifier; the flags
 * it receives are ignored.
 */
internal class WelcomeScreenLayoutContent(
    private val header: Function2<Composer?, Int, Unit>,
    private val body: (Dp, Composer?, Int) -> Unit,
    private val footer: Function2<Composer?, Int, Unit>,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Bit 0 of changed is always set before b0.
        WelcomeScreenLayout(
            header,
            body,
            footer,
            modifier,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
