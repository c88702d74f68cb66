package ai.moises.ui.featureannouncement

import Jc.n_2
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.i0

/**
 * Placeholder shown inside the looping video.
 */
internal class VideoHeaderLoopContent(
    private val placeholderUrl: String,
    private val videoAspectRatio: Float
) : n_2<q_2, Composer, Int, Unit> {
    override fun invoke(
        scope: q_2,
        composer: Composer,
        changed: Int
    ) {
        // The body returns early only when changed masked with 81 equals 16 and comp.A() returns
        // true. scope is never read.
        if ((changed and 81) == 16) {
            val comp = composer as ComposerImpl
            if (comp.A()) {
                comp.O()
                return
            }
        }

        // The size comes from B0_2.e with 1.0 and from videoAspectRatio, and i0.q attaches
        // "feature_announcement_placeholder". Anything matching that string depends on it staying
        // unchanged.
        val modifier = i0.q(
            b_2.h(
                B0_2.e(androidx.compose.ui.n_2.a, 1.0f),
                this.videoAspectRatio
            ),
            "feature_announcement_placeholder"
        )

        VideoPlaceholder(
            placeholderUrl = this.placeholderUrl,
            modifier = modifier,
            composer = composer,
            changed = 0,
            default = 0
        )
    }
}
