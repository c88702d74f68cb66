/*
 * Draws the chord settings top-bar title with a test tag. It does this by implementing the
 * composable calling convention by hand, taking the Composer and change flags directly.
 */
package ai.moises.ui.songchordssettings

import ai.moises.R
import ai.moises.ui.common.topBarTitle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Suppress("FunctionName")
internal object SongChordsTitleComposable : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // When the flag test passes and the composer is skipping, the body is skipped and the
        // group is closed; p1 must be non-null once the flag test passes.
        if (p2 and 0b1011 != 0b0010 || !p1!!.skipping) {
            topBarTitle(
                titleId = R.string.song_chord_settings_title,
                modifier = Modifier.testTag("song_chord_settings_title"),
                p1,
                54,
                0,
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
