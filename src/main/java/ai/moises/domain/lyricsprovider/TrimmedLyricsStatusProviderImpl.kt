package ai.moises.domain.lyricsprovider

import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull

class TrimmedLyricsStatusProviderImpl(
    internal val mixerOperator: MixerOperator,
    internal val lyricsStatusProvider: LyricsStatusProviderImpl,
) : LyricsProvider {

    /**
     * Emits once lyrics and a trim region with a positive duration both exist; other regions are
     * skipped, so the last valid one stays in use. Only Success lyrics are cut to the region.
     */
    override fun fetchLyrics(taskId: String): Flow<LyricsState> {
        // Both casts throw ClassCastException if the operator or its engine is another implementation.
        val mixerEngine = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
        val trimRegionFlow = (mixerEngine.mixerRepository.getTrimFlow() ?: emptyFlow())
            .mapNotNull { region -> region.takeIf { it.duration > 0 } }
        return combine(lyricsStatusProvider.getLyricsStatus(taskId), trimRegionFlow) { lyricsState, region ->
            val lyricsResult = (lyricsState as? Success)?.lyricsResult
            if (lyricsResult == null) {
                lyricsState
            } else {
                Success(lyricsResult.copy(lyricsLines = lyricsResult.lyricsLines.trimToRegion(region)))
            }
        }
    }
}
