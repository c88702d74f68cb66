/*
 * Restart lambda for VideoLoop: it captures every argument of one VideoLoop call so Compose can
 * re-run exactly that call when its scope is invalidated.
 */
package ai.moises.ui.common.videoloop

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

internal class VideoLoopKtVideoLoop4(
    private val videoUrl: String,
    private val modifier: Modifier,
    private val videoContentScale: ContentScale,
    private val thumbnail: Function3<q_2, Composer, Int, Unit>,
    private val videoLoopViewModel: VideoLoopViewModel,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The Int argument from the recompose scope is ignored; the stored changed and default flags
     * are reused instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // updateChangedFlags is applied to changed with bit 0 set, which forces this restarted
        // call to recompose rather than skip; defaultFlags is passed through unchanged.
        VideoLoop(
            videoUrl,
            modifier,
            videoContentScale,
            thumbnail,
            videoLoopViewModel,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
