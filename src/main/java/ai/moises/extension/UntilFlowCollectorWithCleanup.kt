package ai.moises.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value to the block until one meets the predicate; that value runs [onCompletion]
 * instead, then the collection ends (by cancelling the collecting scope).
 */
internal class UntilFlowCollectorWithCleanup<T>(
    private val onCompletion: suspend () -> Unit,
    private val block: suspend (T) -> Unit,
    private val predicate: suspend (T) -> Boolean,
    private val scope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            onCompletion()
            scope.cancel()
        } else {
            block(value)
        }
    }
}
