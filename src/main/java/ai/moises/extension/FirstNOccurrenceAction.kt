package ai.moises.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

/**
 * Action for collecting only the nth occurrence of values from a flow.
 *
 * Stores the nth value it encounters.
 *
 * @property flow Flow to collect from.
 * @property n Position of the value to collect.
 * @property result Reference to store the nth value.
 */
internal class FirstNOccurrenceAction(
    private val flow: Flow<Any?>,
    private val n: Int,
    private val result: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // ElementAtIndexCollector decides whether n counts from zero and how collection stops.
        // Read result only after this call returns.
        flow.collect(ElementAtIndexCollector(n, result, scope))
    }
}
