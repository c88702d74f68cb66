/*
 * Turns a stream of booleans into a state that switches on at once and switches off only through a
 * delayed coroutine. The job reference is shared between emissions so that each new value can
 * cancel the off-update still pending from the previous one.
 */
package ai.moises.ui.mixer

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DelayedToggleCollector(
    private val job: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Cancelling first means a true that arrives during the delay stops a pending false from
        // switching the state off.
        job.element?.cancel()
        job.element = null
        if (value) {
            state.value = true
        } else {
            // A false value does not touch the state here. It launches updateStateAfterDelay on
            // Dispatchers.Default and keeps the job so that it can be cancelled.
            job.element = scope.launch(Dispatchers.Default) {
                updateStateAfterDelay(state)
            }
        }
    }
}
