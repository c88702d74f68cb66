package ai.moises.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Action for executing a function on the first element of a flow.
 *
 * Executes the given function only on the first element it encounters.
 *
 * @property flow Flow to collect from.
 * @property action Function to execute on the first element.
 */
internal class OnFirstAction(
    private val flow: Flow<Any?>,
    private val action: suspend FlowCollector<Any?>.(Any?) -> Unit
) : suspend FlowCollector<Any?>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The outer collector becomes the receiver of action, so anything action emits goes
        // downstream. FirstElementCollector handles skipping later elements.
        flow.collect(FirstElementCollector(action, collector))
    }
}
