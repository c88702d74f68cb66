package ai.moises.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Action for collecting values from a [Flow] until a condition is met,
 * with a completion callback.
 *
 * This action collects values from a flow with a collector that receives
 * the predicate and the completion block.
 *
 * @param T Type of the flow value.
 * @property flow Flow to collect from.
 * @property block Function to execute on each value.
 * @property predicate Condition to stop collecting.
 * @property onCompletion Function handed to the collector for completion.
 */
internal class CollectUntilWithCleanupAction<T>(
    private val flow: Flow<T>,
    private val block: suspend (T) -> Unit,
    private val predicate: suspend (T) -> Boolean,
    private val onCompletion: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The collector takes onCompletion first, unlike this constructor's order.
        // UntilFlowCollectorWithCleanup decides when onCompletion runs. This call only suspends
        // until collection ends.
        flow.collect(UntilFlowCollectorWithCleanup(onCompletion, block, predicate, scope))
    }
}
