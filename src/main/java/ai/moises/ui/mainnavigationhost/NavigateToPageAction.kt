/*
 * Bundles a host fragment and a target page into a no-argument function, so the page switch can be
 * passed around and run later.
 */
package ai.moises.ui.mainnavigationhost

import ai.moises.ui.mainnavigationhost.MainNavigationHostFragment.Companion.navigateToPage

internal class NavigateToPageAction(
    private val fragment: MainNavigationHostFragment,
    private val page: MainNavigationHostPage
) : (() -> Unit) {
    override fun invoke() {
        fragment.navigateToPage(page)
    }
}
