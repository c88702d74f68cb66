package ai.moises.ui.changeseparationoption

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a plain function to a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function instance compare equal.
 */
internal class FunctionObserverWrapper<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?) = this.functionDelegate == (other as? Observer<*> as? FunctionAdapter)?.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
