/*
 * Adapts a Kotlin function to a LiveData Observer and exposes that function as its delegate.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package ai.moises.ui.defaultseparationoption

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
