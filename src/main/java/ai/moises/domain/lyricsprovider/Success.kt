/*
 * Successful lyrics state, carrying a result that may be null.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.model.LyricsResult

data class Success(
    val lyricsResult: LyricsResult?
) : LyricsState()
