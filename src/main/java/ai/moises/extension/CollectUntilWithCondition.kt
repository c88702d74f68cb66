package ai.moises.extension

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [emit] on each value until one meets [condition]; that one runs [action] and ends the
 * collection (e.g. a countdown refreshing its text until it reaches 0).
 */
suspend fun <T> Flow<T>.collectUntilWithCondition(
    condition: suspend (T) -> Boolean,
    action: suspend () -> Unit,
    emit: suspend (T) -> Unit,
) {
    coroutineScope {
        launch { CollectUntilWithCleanupAction(this@collectUntilWithCondition, emit, condition, action).invoke(this) }.join()
    }
}

/** [collectUntilWithCondition] with the flow as first argument. */
@JvmName("collectFlowUntilWithCondition")
suspend fun <T> collectUntilWithCondition(
    flow: Flow<T>,
    predicate: suspend (T) -> Boolean,
    onLast: suspend () -> Unit,
    onEach: suspend (T) -> Unit,
) = flow.collectUntilWithCondition(predicate, onLast, onEach)
