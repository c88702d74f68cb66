/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to it.
 */
package ai.moises.ui.notificationsettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this
        // function, and hashCode uses the same function, so the two stay consistent.
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
