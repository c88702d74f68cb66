/*
 * Emits LyricsErrorState into the given collector, so a lyrics flow starts from an error state.
 */
package ai.moises.ui.chordsgrid

import ai.moises.domain.lyricsprovider.LyricsErrorState
import ai.moises.domain.lyricsprovider.LyricsState
import kotlinx.coroutines.flow.FlowCollector

internal class LyricsErrorOnStart : suspend (FlowCollector<LyricsState>) -> Unit {
    override suspend fun invoke(value: FlowCollector<LyricsState>) {
        value.emit(LyricsErrorState.INSTANCE)
    }
}
