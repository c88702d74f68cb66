/*
 * Casts each value before forwarding it to the delegate's emit, and bases equality on a function
 * reference to that emit. Both id branches build the same reference, so adapters around one
 * delegate compare equal and hash alike whatever their id.
 */
package ai.moises.player.mixer.controltime

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

// Forwards to the delegate's emit and compares equal to other adapters of the same emit reference.
class FlowCollectorAdapter(val delegate: FlowCollector<Any?>, val id: Int) : FlowCollector<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return when (id) {
            0 -> FunctionReferenceImpl(
                2, delegate, FlowCollector::class.java, "emit",
                "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
            )
            else -> FunctionReferenceImpl(
                2, delegate, FlowCollector::class.java, "emit",
                "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
            )
        }
    }

    override suspend fun emit(value: Any?) {
        when (id) {
            // A value of the wrong type fails here with a ClassCastException and never reaches the
            // delegate.
            0 -> delegate.emit(value as TimeState)
            else -> delegate.emit(value as List<*>)
        }
    }

    override fun equals(other: Any?): Boolean =
        when (id) {
            // The other object must be both a collector and a function adapter to compare equal.
            0 -> other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            else -> other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

    override fun hashCode(): Int =
        when (id) {
            0 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
}
