package ai.moises.ui.restorepurchase

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other observer adapter wrapping the same function.
class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            // Compares the wrapped functions, so adapters around the same lambda count as one
            // observer.
            function == other.getFunctionDelegate()
        else
            false
    }

    /**
     * Hashes the function to stay consistent with equals.
     */
    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
