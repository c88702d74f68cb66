package ai.moises.domain.lyricsprovider

import ai.moises.data.model.TimeRegion
import ai.moises.player.mixer.operator.MixerOperator

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

class TrimmedLyricsStatusProviderImpl @Inject constructor(
    internal val mixerOperator: MixerOperator,
    private val lyricsProvider: LyricsStatusProviderImpl,
) : LyricsProvider<TrimmedLyricsPack> {

    /**
     * Emits once lyrics and a positive-duration loop both exist. A zero or negative loop is
     * dropped, so the last valid region stays in use.
     */
    override fun getLyricsStatus(taskId: String): Flow<TrimmedLyricsPack> = flow {
        emitAll(
            combine(
                flow = lyricsProvider.getLyricsStatus(taskId),
                // Regions without a positive duration are skipped
                flow2 = mixerOperator.getLoopAsTrimStateFlow()
                    .mapNotNull { region: TimeRegion -> region.takeIf { it.duration > 0 } }
            ) { lyricsState, region ->
                when (lyricsState) {
                    is LyricsState.AlignedAvailable -> {
                        // Only AlignedAvailable lyrics are filtered against the loop and shifted
                        // so the loop start reads as zero. For example, with a loop start of 5000,
                        // a line at 7000 becomes 2000.
                        val segmentedLyrics = lyricsState.lyrics.copy(
                            lines = lyricsState.lyrics.lines
                                .filter { line ->
                                    with(region) { line within TimeRegion(start + start, start + end) }
                                }
                                .map { line ->
                                    line.copy(start = line.start - region.start)
                                }
                        )
                        TrimmedLyricsPack(lyricsState.copy(lyrics = segmentedLyrics), region)
                    }
                    else -> TrimmedLyricsPack(lyricsState, region)
                }
            }
        )
    }
}
