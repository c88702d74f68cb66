/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to it, with equality
 * and hash taken from the wrapped function.
 */
package ai.moises.ui.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val delegate: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        delegate(value)
    }

    override fun getFunctionDelegate(): Function<*> = delegate

    /**
     * Two wrappers around the same function compare equal, so removing an observer with a fresh
     * wrapper still matches the registered one.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()

    override fun hashCode() = delegate.hashCode()
}
