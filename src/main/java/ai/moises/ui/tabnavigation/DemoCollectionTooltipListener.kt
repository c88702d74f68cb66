/*
 * Shows the demo collection tooltip when passed true; false does nothing, so this never hides it.
 */
package ai.moises.ui.tabnavigation

internal class DemoCollectionTooltipListener(
    private val fragment: TabNavigationFragment
) : (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow) {
            fragment.showDemoCollectionTooltip()
        }
    }
}
