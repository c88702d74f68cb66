/*
 * Builds a task's lyrics-state flow by joining its lyrics status with the mixer's current trim
 * region, passing each pair to a collector that writes to the downstream collector.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.repository.chordlevelrepository.ChordLevelCollector
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull

/**
 * Flow body that pairs the lyrics status of a task with the mixer's current trim region.
 */
internal class TrimmedLyricsStatusProviderImplLyricsStatus(
    private val provider: TrimmedLyricsStatusProviderImpl,
    private val taskId: String,
) : suspend (FlowCollector<LyricsState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LyricsState>) {
        // The engine is reached through the concrete operator and engine types, because the trim
        // region state is read from the engine.
        val mixerEngine = (provider.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
        // Null regions are dropped, so the combined flow stays silent until a real trim region
        // exists.
        val trimRegionFlow = mixerEngine.trimRegionState.mapNotNull { it }
        val lyricsStatusFlow = provider.lyricsStatusProvider.getLyricsStatus(taskId)
        // This emits only after both a status and a non-null region have arrived, then again
        // whenever either one changes.
        combine(lyricsStatusFlow, trimRegionFlow) { lyricsStatus, region ->
            LyricsStatusWithRegion(lyricsStatus, region)
        }.collect(ChordLevelCollector(collector, 11))
    }
}
