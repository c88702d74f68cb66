/*
 * Adapts a one-argument lambda into a LiveData Observer whose equality and hash follow the wrapped
 * lambda, so two wrappers around the same function compare equal.
 */
package ai.moises.ui.metronomespeedcontrols

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal, and then only if its
        // delegate equals this lambda.
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
