/*
 * Routes requests to show a host page: the Record page is shown only through the fragment's user
 * validation, run in its lifecycle scope, while every other page is shown at once.
 */
package ai.moises.ui.mainnavigationhost

import ai.moises.utils.mainhostnavigationdispatch.MainHostNavigationDispatcherBase
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainHostNavigationCallback(
    val fragment: MainNavigationHostFragment
) : MainHostNavigationDispatcherBase() {
    fun navigateTo(mainNavigationHostPage: MainNavigationHostPage) {
        if (mainNavigationHostPage == MainNavigationHostPage.Record) {
            // with on the class name puts the fragment's companion object in scope for the
            // navigateToPage call.
            val action = { with(MainNavigationHostFragment) { fragment.navigateToPage(mainNavigationHostPage) } }
            // No-op passed as the first callback to validateUser, so nothing happens on that path.
            val fallback = {}
            // Recording needs a validated user first
            fragment.lifecycleScope.launch { fragment.validateUser(fallback, action) }
        } else {
            with(MainNavigationHostFragment) { fragment.navigateToPage(mainNavigationHostPage) }
        }
    }
}
