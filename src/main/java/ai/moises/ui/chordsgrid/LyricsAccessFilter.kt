/*
 * Passes the lyrics state through only when access is true; false or null access turns it into
 * LyricsErrorState.
 */
package ai.moises.ui.chordsgrid

import ai.moises.domain.lyricsprovider.LyricsErrorState
import ai.moises.domain.lyricsprovider.LyricsState

internal class LyricsAccessFilter : suspend (LyricsState, Boolean?) -> LyricsState {
    override suspend fun invoke(state: LyricsState, hasMusixmatchAccess: Boolean?): LyricsState {
        return if (hasMusixmatchAccess != true) LyricsErrorState.INSTANCE else state
    }
}
