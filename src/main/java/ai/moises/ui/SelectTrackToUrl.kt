/*
 * Opens the URL import screen from a cleared back stack and then moves the tab navigation to the
 * home tab. The URL and the upload source reach the new fragment as arguments.
 */
package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.ui.mainnavigationhost.MainNavigationHostPage
import ai.moises.ui.tabnavigation.TabNavigationFragment
import androidx.appcompat.app.AppCompatActivity
import ai.moises.ui.importurl.ImportURLFragment
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda

internal class SelectTrackToUrl(private val activity: MainActivity,
                                private val url: String,
                                private val uploadSource: TaskEvent.UploadSource) : Lambda<Unit>(1), Function1<AppCompatActivity, Unit> {
    override fun invoke(fragment: AppCompatActivity) {
        val supportFragmentManager = fragment.supportFragmentManager
        // At most one entry is popped: a select tracks screen takes precedence over an upload
        // screen, and when neither is present nothing is popped before the full clear below.
        if (supportFragmentManager.findFragmentByTag("ai.moises.SelectTracksFragment") != null) {
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") != null) {
            supportFragmentManager.popBackStack()
        }
        activity.clearFragmentBackStack()
        val importUrlFragment = ImportURLFragment().apply { arguments = bundleOf("arg_url" to url, "arg_upload_source" to uploadSource) }
        activity.navigateToFragment(importUrlFragment, "ImportURLFragment")
        // This runs after navigating, so if the tab navigation fragment is not found, the import
        // screen still opens but no tab changes.
        val tabNavigationFragment = activity.findTabNavigationFragment()
        if (tabNavigationFragment != null) {
            tabNavigationFragment.selectTab(TabNavigationFragment.TabItem.HOME)
            tabNavigationFragment.mainNavigationHostViewModel.currentPage.value = MainNavigationHostPage.TabNavigation
        }
    }
}
