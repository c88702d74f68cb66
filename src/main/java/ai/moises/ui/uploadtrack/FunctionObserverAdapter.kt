/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each change to it. Equality and hash
 * codes follow the wrapped function, so two adapters around the same function compare equal.
 */
package ai.moises.ui.uploadtrack

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(param: T) {
        function.invoke(param)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        return when {
            // Only an object that is both an Observer and a FunctionAdapter can be equal, and then
            // only when its delegate is the same function.
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> function == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
