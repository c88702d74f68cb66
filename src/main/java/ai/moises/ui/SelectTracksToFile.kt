/*
 * Opens an upload flow for a local file after clearing the fragment back stack, then shows the
 * home tab. The screen depends on whether the default separation feature is available: the upload
 * track screen when it is, otherwise the select tracks screen, which also gets arg_is_record set
 * to false. Both screens receive the file, the upload source and a null playlist id.
 */
package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl
import ai.moises.ui.mainnavigationhost.MainNavigationHostPage
import ai.moises.ui.selecttracks.SelectTracksFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import ai.moises.ui.uploadtrack.UploadTrackFragment
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import kotlin.jvm.internal.Lambda

internal class SelectTracksToFile(private val activity: MainActivity,
                                  private val file: File,
                                  private val uploadSource: TaskEvent.UploadSource) : Lambda<Unit>(1), Function1<AppCompatActivity, Unit> {
    override fun invoke(fragment: AppCompatActivity) {
        val supportFragmentManager = fragment.supportFragmentManager
        // At most one entry is popped, preferring a select tracks screen, before the rest of the
        // stack is cleared.
        if (supportFragmentManager.findFragmentByTag("ai.moises.SelectTracksFragment") != null) {
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") != null) {
            supportFragmentManager.popBackStack()
        }
        activity.clearFragmentBackStack()
        // The cast requires the interactor to be the concrete implementation; any other type
        // throws ClassCastException here.
        if ((activity.mainViewModel.defaultSeparationOptionInteractor as DefaultSeparationOptionInteractorImpl).defaultSeparationFeatureAvailable.value) {
            val uploadTrackFragment = UploadTrackFragment()
            uploadTrackFragment.setArguments(bundleOf("arg_local_file" to file, "arg_upload_source" to uploadSource, "arg_playlist_id" to null))
            // This tag matches the one checked above, so a later call finds this screen and pops
            // it.
            activity.navigateToFragment(uploadTrackFragment, "ai.moises.ui.search.UploadTrackFragment")
        } else {
            val selectTracksFragment = SelectTracksFragment()
            selectTracksFragment.setArguments(bundleOf("arg_local_file" to file, "arg_upload_source" to uploadSource, "arg_playlist_id" to null, "arg_is_record" to false))
            activity.navigateToFragment(selectTracksFragment, "ai.moises.SelectTracksFragment")
        }
        val tabNavigationFragment = activity.findTabNavigationFragment()
        if (tabNavigationFragment != null) {
            tabNavigationFragment.selectTab(TabNavigationFragment.TabItem.HOME)
            tabNavigationFragment.mainNavigationHostViewModelLazy.value.currentPage.value = MainNavigationHostPage.TabNavigation
        }
    }
}
