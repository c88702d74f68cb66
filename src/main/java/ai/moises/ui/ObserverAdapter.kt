/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two adapters over one function compare equal.
 */
package ai.moises.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunction = function
        // A non-adapter argument yields null, so the comparison is false.
        val otherFunction = ((other as? Observer<*>) as? FunctionAdapter)?.functionDelegate

        return thisFunction == otherFunction
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
