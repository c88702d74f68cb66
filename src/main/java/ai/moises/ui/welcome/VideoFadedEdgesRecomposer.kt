package ai.moises.ui.welcome

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Repeats the VideoFadedEdges call with the stored modifier; `index` is ignored.
 */
class VideoFadedEdgesRecomposer(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        VideoFadedEdges(androidx.compose.runtime.c_2.b0(1 or changed), default, composer, modifier)
    }
}
