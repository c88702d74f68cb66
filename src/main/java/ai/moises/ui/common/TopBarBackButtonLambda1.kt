package ai.moises.ui.common

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import kotlin.jvm.internal.Lambda

internal class TopBarBackButtonLambda1(
    private val image: Function2<j_2, Int, Unit>,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        // Skips to the group end when nothing changed and the composer is skipping.
        if ((changed and 0xb) != 2 || !(composer as n_2).A()) {
            // Passes 0 as the changed flags to image, whatever changed value this lambda received.
            image.invoke(composer, 0)
        } else {
            (composer as n_2).O()
        }
    }
}
