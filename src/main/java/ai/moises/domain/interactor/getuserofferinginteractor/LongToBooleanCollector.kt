/*
 * Forwards each number as true when its Long value exceeds zero. 0.9 truncates to 0, giving false.
 */
package ai.moises.domain.interactor.getuserofferinginteractor

import kotlinx.coroutines.flow.FlowCollector

class LongToBooleanCollector(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<Number> {

    override suspend fun emit(value: Number) = upstream.emit(value.toLong() > 0L)
}
