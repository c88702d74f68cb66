/*
 * Wraps a downstream collector so each emitted list of lyrics lines reaches it as a Success result
 * marked not limited.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.model.LyricsLine
import ai.moises.data.model.LyricsResult

import kotlinx.coroutines.flow.FlowCollector

class LyricsMetadataResultMapper(
    val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = collector.emit(
        Success(
            LyricsResult(value as List<LyricsLine>, isLyricsLimited = false)
        )
    )

}
