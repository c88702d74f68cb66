package ai.moises.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value to the block, then ends the collection (by cancelling the collecting scope)
 * once a value meets the predicate.
 */
internal class UntilFlowCollector<T>(
    private val block: suspend (T) -> Unit,
    private val predicate: suspend (T) -> Boolean,
    private val scope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        block(value)
        if (predicate(value)) scope.cancel()
    }
}
