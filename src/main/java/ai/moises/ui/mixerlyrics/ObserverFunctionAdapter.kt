/*
 * Wraps a one-argument function as a LiveData Observer that forwards each value to it.
 */
package ai.moises.ui.mixerlyrics

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        return function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Adapters with equal delegate functions are equal, so one function wrapped twice counts as
     * one observer, and hashCode agrees by using the function's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (!(other is Observer<*>) || !(other is FunctionAdapter)
        ) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
