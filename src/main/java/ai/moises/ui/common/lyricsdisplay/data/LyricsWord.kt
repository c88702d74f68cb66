/*
 * Holds one timed lyric word; shouldAnimate defaults to false when omitted.
 */
package ai.moises.ui.common.lyricsdisplay.data

data class LyricsWord(
    val text: String,
    val startTime: Long,
    val endTime: Long,
    val isActive: Boolean,
    val shouldAnimate: Boolean = false
)
