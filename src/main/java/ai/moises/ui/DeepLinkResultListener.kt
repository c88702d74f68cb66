/*
 * Turns the outcome of deep link processing into navigation in the main activity. A success is
 * routed by the ordinal of its intent action, and its data is cast to the type that action
 * expects; a failed cast leaves the link ignored. A failure is matched by exception type, and most
 * cases defer a dialog or screen through doWhenActivityResumed, so the fragment work waits until
 * the activity is resumed. Background work, such as opening a loading task or starting a download,
 * is launched in the main view model's scope, which ties it to that view model's lifetime.
 */
package ai.moises.ui

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.TaskEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.Playlist
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkAction
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkFailure
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkSuccess
import ai.moises.exception.AlreadyAdminOfAGroupException
import ai.moises.exception.InvalidGroupInviteException
import ai.moises.exception.NoCachedTracksException
import ai.moises.exception.PlaylistFullException
import ai.moises.exception.PlaylistInviteNotFoundException
import ai.moises.exception.TaskNotFoundException
import ai.moises.exception.UserAlreadyPremiumException
import ai.moises.extension.doWhenActivityResumed
import androidx.fragment.app.FragmentManager
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import ai.moises.ui.invitedenied.InviteDeniedReason
import ai.moises.ui.mainnavigationhost.MainNavigationHostPage
import ai.moises.ui.tabnavigation.TabNavigationFragment
import ai.moises.utils.ConnectivityError
import ai.moises.utils.WebViewLauncher
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.DeepLinkSource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class DeepLinkResultListener(private val activity: MainActivity) : Lambda<Unit>(1), Function1<DeepLinkAction?, Unit> {
    override fun invoke(deepLinkAction: DeepLinkAction?) {
        if (deepLinkAction is DeepLinkSuccess) {
            val deepLinkIntent = deepLinkAction.deepLinkIntent
            val data = deepLinkIntent.data
            // Branching on the ordinal ties each case to the declaration position of the action
            // constants, so reordering or inserting a constant changes which branch runs. Ordinals
            // with no branch do nothing.
            when (deepLinkIntent.intentAction.ordinal) {
                // Open the upload screen
                0 -> {
                    // The tag check avoids stacking a second upload screen when one is already
                    // open; in that case the recorder is left running.
                    if (activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") == null) {
                        activity.mainViewModel.stopRecorder()
                        activity.openUploadScreen(TaskEvent.UploadSource.Deeplink)
                    }
                }
                // Open the mixer for a task
                1 -> {
                    val task = data as? PlayableTask
                    // Skipping the current task keeps a repeated link from reopening the mixer on
                    // what is already loaded.
                    if (task != null && !activity.mainViewModel.isCurrentTask(task)) {
                        activity.mainViewModel.stopRecorder()
                        activity.openMixer(task, MixerEvent.MediaInteractedEvent.MixerSource.DeepLink, true)
                    }
                }
                // Open a task that is still loading
                2 -> {
                    val taskId = data as? String
                    if (taskId != null) {
                        val mainViewModel = activity.mainViewModel
                        // This runs on the IO dispatcher in the view model's scope, so the work
                        // outlives this call and is cancelled when the view model is cleared.
                        mainViewModel.viewModelScope.launch(Dispatchers.IO) { OpenLoadingTaskBlock(mainViewModel, taskId)() }
                    }
                }
                // Open the paywall
                3 -> {
                    // There is no data check here: the paywall opens for any link with this
                    // action, after the recorder is stopped.
                    activity.mainViewModel.stopRecorder()
                    activity.showPremiumScreen(PurchaseSource.Deeplink)
                }
                // Open a playlist
                4 -> {
                    val playlist = data as? Playlist
                    if (playlist != null) {
                        // Only an External pending source counts as a deep link for analytics; any
                        // other value, null included, is reported as a feature announcement.
                        val playlistSource = if (activity.mainViewModel.pendingDeepLinkSource == DeepLinkSource.External) {
                            PlaylistEvent.PlaylistSource.Deeplink
                        } else {
                            PlaylistEvent.PlaylistSource.FeatureAnnouncement
                        }
                        activity.doWhenActivityResumed(PlaylistDeepLinkAction(activity, playlist, playlistSource))
                    }
                }
                // Open a web page
                5 -> {
                    val url = data as? String
                    if (url != null) {
                        val mainViewModel = activity.mainViewModel
                        // Playback is paused and recording is stopped before the page opens, so
                        // audio does not keep running behind it.
                        mainViewModel.mixerOperator.pauseEngine()
                        mainViewModel.stopRecorder()
                        WebViewLauncher.openUrl(url)
                    }
                }
                // Join a playlist
                6 -> {
                    val playlist = data as? Playlist
                    if (playlist != null) {
                        activity.doWhenActivityResumed(JoinPlaylistDeeplinkAction(activity, playlist))
                    }
                }
                // Accept a group plan invite
                7 -> {
                    val metadata = data as? GroupPlanInviteMetadata
                    if (metadata != null) {
                        activity.doWhenActivityResumed(GroupInviteDeeplinkAction(metadata))
                    }
                }
                // Show the playlists tab
                8 -> {
                    // If no tab navigation fragment is found, nothing happens, and the back stack
                    // is not cleared either.
                    val tabNavigationFragment = activity.findTabNavigationFragment()
                    if (tabNavigationFragment != null) {
                        tabNavigationFragment.selectTab(TabNavigationFragment.TabItem.PLAYLISTS)
                        tabNavigationFragment.mainNavigationHostViewModel.currentPage.value = MainNavigationHostPage.TabNavigation
                        // Pops only when there is something to pop. The back stack is cleared
                        // afterwards in either case.
                        if (activity.supportFragmentManager.backStackEntryCount > 0) {
                            activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                        activity.clearFragmentBackStack()
                    }
                }
                else -> {
                }
            }
        } else if (deepLinkAction is DeepLinkFailure) {
            val exception = deepLinkAction.exception
            // Each failure below except ConnectivityError waits for resume; an exception type not
            // listed is dropped with no feedback.
            if (exception is UserAlreadyPremiumException) {
                activity.doWhenActivityResumed(ShowUserAlreadyPremiumDialog)
            } else if (exception is NoCachedTracksException) {
                val taskId = exception.taskId
                val mainViewModel = activity.mainViewModel
                // The download starts only when the task id is known, but the downloading dialog
                // is shown in both cases.
                if (taskId != null) {
                    // Unlike the loading-task launch, this one uses the scope's own dispatcher.
                    mainViewModel.viewModelScope.launch { StartTaskDownload(mainViewModel, taskId)() }
                }
                activity.doWhenActivityResumed(ShowTaskDownloadingDialog)
            } else if (exception is TaskNotFoundException) {
                activity.doWhenActivityResumed(ShowTaskNotFoundDialog)
            } else if (exception is PlaylistInviteNotFoundException) {
                // Both playlist invite failures open the same denied screen; only the reason
                // differs, NotFound here and Full below.
                activity.doWhenActivityResumed(OpenPlaylistInviteDeniedCallback(activity, InviteDeniedReason.NotFound))
            } else if (exception is PlaylistFullException) {
                activity.doWhenActivityResumed(OpenPlaylistInviteDeniedCallback(activity, InviteDeniedReason.Full))
            } else if (exception is InvalidGroupInviteException) {
                activity.doWhenActivityResumed(InvalidGroupInviteDeepLinkAction)
            } else if (exception is AlreadyAdminOfAGroupException) {
                activity.doWhenActivityResumed(AlreadyAdminGroupDeepLinkAction(activity))
            } else if (exception is ConnectivityError) {
                // Connectivity errors show the no-connection message at once, without waiting for
                // resume.
                activity.showNoConnectionMessage()
            }
        }
    }
}
