/*
 * Turns each emitted Task into the provider's lyrics status for it and forwards that downstream;
 * non-Task values fail the cast.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.model.Task

import kotlinx.coroutines.flow.FlowCollector

class LyricsOperationStatusMapper(
    val collector: FlowCollector<Any?>,
    val provider: LyricsStatusProviderImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(
        provider.getTaskLyricsStatus(value as Task)
    )

}
