package ai.moises.extension

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Action for calculating and reporting the duration to the first element.
 *
 * Calculates the duration from the start time to the first element and passes it to the callback.
 *
 * @property block Function to handle the duration (in milliseconds).
 * @property startTime Reference to the start time.
 */
internal class DurationToFirstAction(
    private val block: (Long) -> Unit,
    private val startTime: Ref.LongRef
) : suspend FlowCollector<Any?>.(Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // This uses the same wall clock as DurationStartAction: a start of 1000 and a now of 1250
        // give 250. A system clock change in between can make the result negative.
        val duration = System.currentTimeMillis() - startTime.element
        block(duration)
    }
}
