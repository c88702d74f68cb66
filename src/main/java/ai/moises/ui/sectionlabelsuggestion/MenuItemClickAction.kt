/*
 * Wraps a click callback as a function object that forwards each invocation unchanged.
 */
package ai.moises.ui.sectionlabelsuggestion

internal class MenuItemClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
