/*
 * Builds a task's lyrics-state flow from its trimmed lyrics status and selected sections,
 * forwarding each pair to a collector that emits to the downstream collector.
 */
package ai.moises.domain.lyricsprovider

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Flow body that pairs the trimmed lyrics status with the selected sections of a task.
 */
internal class SectionsForLyricsStatusProviderImplLyricsStatus(
    private val provider: SectionsForLyricsStatusProviderImpl,
    private val taskId: String,
) : suspend (FlowCollector<LyricsState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LyricsState>) {
        // Both source flows come from the provider and are keyed by the same task id.
        val lyricsStatusFlow = provider.trimmedLyricsStatusProvider.getLyricsStatus(taskId)
        val sectionsFlow = provider.getSelectedSectionsInteractor.getSelectedSections(taskId)
        // Nothing is emitted until both flows have produced a value; after that, each new value
        // from either side is paired with the other's latest.
        combine(lyricsStatusFlow, sectionsFlow) { lyricsStatus, sections ->
            LyricsStatusWithSections(lyricsStatus, sections)
        }.collect(SectionsLyricsStatusCollector(collector, provider))
    }
}
