package ai.moises.ui.mainnavigationhost

import ai.moises.utils.mainhostnavigationdispatch.MainHostNavigationDispatcherBase

class MainHostNavigationCallback(
    val fragment: MainNavigationHostFragment
) : MainHostNavigationDispatcherBase() {
    /**
     * Only the Record page must pass user validation before it opens.
     */
    override fun navigateTo(mainNavigationHostPage: MainNavigationHostPage) {
        if (mainNavigationHostPage == MainNavigationHostPage.Record) {
            val action = { MainNavigationHostFragment.navigateToPage(fragment, mainNavigationHostPage) }
            // Empty fallback: if validateUser picks it instead of action, no navigation happens.
            val fallback = {}
            // Recording needs a validated user first
            fragment.validateUser(fallback, action)
        } else {
            MainNavigationHostFragment.navigateToPage(fragment, mainNavigationHostPage)
        }
    }
}
