/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, not
 * the wrapper instance.
 */
package ai.moises.ui.selecttracks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        return when {
            // Two wrappers are equal when the other side is also a function-backed Observer around
            // an equal function.
            other is Observer<*> && other is FunctionAdapter -> {
                function == other.getFunctionDelegate()
            }

            else -> false
        }
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
