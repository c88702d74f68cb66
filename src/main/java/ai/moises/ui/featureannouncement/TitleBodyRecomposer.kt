package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [TitleBody] with the captured arguments.
 */
internal class TitleBodyRecomposer(
    private val title: String,
    private val description: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls TitleBody again with the captured title and description. The low bit of changedBits is
     * set, and the incoming changed argument is unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TitleBody(
            title = this.title,
            description = this.description,
            modifier = this.modifier,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
