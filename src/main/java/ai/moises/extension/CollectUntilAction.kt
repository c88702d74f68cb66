package ai.moises.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Action for collecting values from a [Flow] until a condition is met.
 *
 * Collects values and applies a predicate to determine when to stop collecting.
 *
 * @param T Type of the flow value.
 * @property flow Flow to collect from.
 * @property block Function to execute on each value.
 * @property predicate Condition to determine when to stop collecting.
 */
internal class CollectUntilAction<T>(
    private val flow: Flow<T>,
    private val block: suspend (T) -> Unit,
    private val predicate: suspend (T) -> Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // UntilFlowCollector, which also gets the scope, applies the stop rule. This call suspends
        // until collection ends, however that collector ends it.
        flow.collect(UntilFlowCollector(block, predicate, scope))
    }
}
