/*
 * Each collection runs a new ProgressSegmentsBuilder, so it yields one empty list.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object ProgressSegmentsFlowFactory {
    operator fun invoke(): Flow<List<ProgressSegment>> = flow {
        ProgressSegmentsBuilder().build(this)
    }
}
