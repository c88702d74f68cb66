/*
 * Wraps a SongCover call as a two-argument function that calls it again with the stored flag,
 * modifier and defaults, with the lowest bit of changed set.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

class SongCoverContent(
    private val isRecordSong: Boolean,
    private val modifier: q_2,
    private val changed: Int,
    private val defaults: Int
) : Function2<j_2?, Int?, Unit> {
    public override fun invoke(composer: j_2?, flags: Int?) {
        SongCover(androidx.compose.runtime.c_2.b0(changed or 1), defaults, composer, modifier, isRecordSong)
    }
}
