package ai.moises.extension

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to the wrapped function; two wrappers are equal when they wrap the same function.
class FunctionWrapper(
    val function: (Any?) -> Unit,
    val type: Int
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        // Ignores type, so two wrappers of the same function are equal whatever their type.
        return function == other.getFunctionDelegate()
    }

    /**
     * Hashes only the function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
