/*
 * Wraps a click callback in a function object that forwards each invocation to it.
 */
package ai.moises.ui.mixer

internal class CapoFretOnClickAction(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
