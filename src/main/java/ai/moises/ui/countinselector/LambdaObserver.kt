/*
 * Wraps a lambda as a LiveData Observer. Equality and hash follow the wrapped function, not the
 * wrapper.
 */
package ai.moises.ui.countinselector

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate() = function

    /**
     * A separate wrapper around the same function compares equal, so it matches this observer.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) &&
            function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
