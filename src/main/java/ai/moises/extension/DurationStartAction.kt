package ai.moises.extension

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Action for recording the start time of the flow collection.
 *
 * Sets the start time to the current system time.
 *
 * @property startTime Reference to store the start time.
 */
internal class DurationStartAction(
    private val startTime: Ref.LongRef
) : suspend FlowCollector<Any?>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // This is wall-clock milliseconds. DurationToFirstAction subtracts from this same
        // reference, so both must share one Ref instance.
        startTime.element = System.currentTimeMillis()
    }
}
