/*
 * Wraps a plain function as a LiveData Observer and compares wrappers by the function they hold,
 * so two wrappers built around the same function count as the same observer.
 */
package ai.moises.ui.trialbenefits

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate
    }

    /**
     * Uses the function's hash, so wrappers that are equal through a shared function also hash
     * alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
