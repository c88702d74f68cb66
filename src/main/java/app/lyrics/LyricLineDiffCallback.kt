/*
 * Compares lyric lines for list diffing: the same lineId means the same item, and equal words
 * lists mean unchanged content; entries that are not LyricsLineItem throw ClassCastException.
 */
package app.lyrics

import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import androidx.recyclerview.widget.DiffUtil

object LyricLineDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = (oldItem as LyricsLineItem).words == (newItem as LyricsLineItem).words

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = ((oldItem as LyricsLineItem).lineId == (newItem as LyricsLineItem).lineId)
}
