/*
 * Pairs the lyric lines with a flag saying whether the lyrics are limited, and prints both.
 */
package ai.moises.data.model

import ai.moises.ui.common.wheelselector.constants.StringConstants

data class LyricsResult(
    val lyricsLines: List<LyricsLine>,
    val isLyricsLimited: Boolean
) {

    override fun toString(): String {
        return "${StringConstants.LYRICS_RESULT_PREFIX}$lyricsLines, isLyricsLimited=$isLyricsLimited)"
    }
}
