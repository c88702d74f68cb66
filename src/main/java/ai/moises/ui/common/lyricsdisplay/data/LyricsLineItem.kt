/*
 * Holds one lyric line; its text joins word texts with single spaces.
 */
package ai.moises.ui.common.lyricsdisplay.data

data class LyricsLineItem(
    val lineId: Int,
    val startTime: Long,
    val endTime: Long,
    val words: List<LyricsWord>
) {
    val text get() = words.joinToString(" ") { it.text }
}
