/*
 * Wraps a one-argument function as a LiveData Observer, and makes two wrappers equal when they
 * expose the same delegate function.
 */
package ai.moises.ui.premiumgate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both go through the wrapped function, so a new wrapper around the
        // same function matches one already registered.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
