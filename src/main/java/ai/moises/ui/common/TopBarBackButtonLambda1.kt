package ai.moises.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class TopBarBackButtonLambda1(
    private val image: Function2<Composer, Int, Unit>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips to the group end when nothing changed and the composer is skipping.
        if ((changed and 0xb) != 2 || !(composer as ComposerImpl).A()) {
            // Passes 0 as the changed flags to image, whatever changed value this lambda received.
            image.invoke(composer, 0)
        } else {
            (composer as ComposerImpl).O()
        }
    }
}
