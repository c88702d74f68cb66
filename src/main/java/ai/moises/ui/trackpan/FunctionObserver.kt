/*
 * Adapts a plain function into a LiveData Observer. Equality and hashing follow the wrapped
 * function, so wrappers created separately around one function compare equal and hash alike.
 */
package ai.moises.ui.trackpan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any FunctionAdapter observer qualifies, not only another FunctionObserver.
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
