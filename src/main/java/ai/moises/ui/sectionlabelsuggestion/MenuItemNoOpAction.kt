/*
 * Supplies one shared click callback that does nothing when invoked.
 */
package ai.moises.ui.sectionlabelsuggestion

internal object MenuItemNoOpAction: () -> Unit {
    override fun invoke() { }
}
