/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers built around the same function instance compare equal.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        // Any other observer matches as long as it is also a FunctionAdapter whose delegate equals
        // this function.
        return function == other.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()
}
