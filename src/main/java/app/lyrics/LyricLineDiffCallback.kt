package app.lyrics

import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import q5.b_2

/**
 * Lines are matched by lineId and have equal contents when their word lists are equal.
 */
object LyricLineDiffCallback : b_2() {
    override fun b(
        oldItem: Any,
        newItem: Any
    ): Boolean = (oldItem as LyricsLineItem).words == (newItem as LyricsLineItem).words

    override fun d(
        oldItem: Any,
        newItem: Any
    ): Boolean = ((oldItem as LyricsLineItem).lineId == (newItem as LyricsLineItem).lineId)
}
