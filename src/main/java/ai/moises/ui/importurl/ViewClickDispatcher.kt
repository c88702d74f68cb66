/*
 * Sends clicks from many screens through one listener. The integer clickAction picks a branch, and
 * view and fragment are cast to whatever that branch expects, so a mismatched pairing throws
 * ClassCastException when the click happens. Most branches disable the stored view, post a
 * runnable to it with a 1000 ms delay, and then call into the fragment or holder to pop a screen,
 * open a panel or send a fragment result. Branches 1, 11 and 12 instead throttle taps through the
 * shared PermissionHelper.lastCheckTime. The secondary constructors fix action codes 6, 12 and 20
 * for plain lambdas, playlist items and in-app messages.
 */
package ai.moises.ui.importurl

import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.data.model.ShareSource
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.hideKeyboard
import ai.moises.extension.shareViaBroadcast
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView
import ai.moises.ui.basedialogfragment.ImageViewEnableRunnable
import ai.moises.ui.common.Button
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.badgedimageview.BadgedImageView
import ai.moises.ui.editsection.EnableButtonRunnable
import ai.moises.ui.home.adapters.LayoutEnabler
import ai.moises.ui.mixer.TrackControlsViewHolder
import ai.moises.ui.mixer.loading.MixerLoadingFragment
import ai.moises.ui.mixerhost.MixerHostFragment
import app.lyrics.EnableViewRunnable as MixerHostViewRunnable
import app.lyrics.EnableViewRunnable as ViewReenableRunnable
import ai.moises.ui.mixexport.MixExportFragment
import ai.moises.ui.notificationsettings.NotificationSettingsEnableRunnable
import ai.moises.ui.notificationsettings.UserNotificationsCenterFragment
import ai.moises.ui.planfeatureconfig.PlanFeaturesConfigFragment
import ai.moises.ui.playlist.createplaylist.CreatePlaylistFragment
import ai.moises.ui.playlist.playlistslist.PlaylistListFragment
import ai.moises.ui.playlist.playlistslist.PlaylistViewHolder
import ai.moises.ui.profile.EnableButtonRunnable as ButtonEnableRunnable
import ai.moises.ui.profile.ProfileFragment
import ai.moises.ui.songsettings.SettingEnableRunnable
import ai.moises.ui.songsettings.SongSettingsFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import ai.moises.ui.tabnavigation.TooltipViewUpdater
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.ui.userreauth.UserReAuthFragment
import ai.moises.utils.PermissionHelper
import androidx.appcompat.app.AppCompatActivity
import ai.moises.ui.common.ButtonReenableRunnable as ButtonReenableTask
import android.app.Activity
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as HiltContextWrapper
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks as DismissCallback
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay as InAppMessageDisplay
import androidx.navigation.fragment.NavHostFragment

/**
 * Click listener shared by several screens; [clickAction] selects the behaviour,
 * [view] and [fragment] hold the objects that behaviour works on.
 */
class ViewClickDispatcher internal constructor(
    @JvmField val clickAction: Int,
    @JvmField val view: Any,
    @JvmField val fragment: Any
) : View.OnClickListener {

    /**
     * Lets callers pass a View without an explicit upcast, and stores the same three values as the
     * primary constructor.
     */
    constructor(clickAction: Int, view: View, fragment: Any) : this(clickAction, view as Any, fragment)

    /**
     * Action 6 stores the lambda in fragment, and branch 6 invokes it after disabling view.
     */
    constructor(view: View, action: () -> Unit) : this(6, view as Any, action)

    /**
     * Action 12 stores the callback in view and the holder in fragment, the reverse of the other
     * layouts, and branch 12 reads them that way.
     */
    constructor(button: AppCompatImageButton, onItemClick: (Int?) -> Unit, holder: PlaylistViewHolder) :
        this(12, onItemClick, holder)

    /**
     * Action 20 has no branch of its own and falls to else, which reads the Activity from view and
     * the display from fragment.
     */
    constructor(display: InAppMessageDisplay, activity: Activity) : this(20, activity, display)

    /**
     * The clicked v is not read, and every branch acts on the stored view instead.
     */
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                // Disable the view for a second to swallow repeated taps
                val imageView = view as AppCompatImageView
                imageView.isEnabled = false
                imageView.postDelayed(ImageViewEnableRunnable(imageView, 6), 1000L)
                val importFragment = fragment as ImportURLFragment
                // popBackStack only enqueues the pop, so hideKeyboard on the next line still runs
                // while the fragment is attached.
                importFragment.parentFragmentManager.popBackStack()
                importFragment.hideKeyboard()
            }
            1 -> {
                // Ignore clicks that come within 500 ms of the previous one
                val currentTime = SystemClock.elapsedRealtime()
                // Branches 1, 11 and 12 share PermissionHelper.lastCheckTime, so a tap on any of them
                // blocks the others for 500 ms. The time is stored even for rejected taps: with
                // taps at 0, 400 and 800 ms, the taps at 400 and 800 are both ignored because each
                // is only 400 ms after the last one.
                val isMomentToClick = currentTime - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isMomentToClick) {
                    (view as AppCompatImageButton).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // Effects open only when the holder has both a track id and a track type. A
                    // tap with either null is consumed without effect, but it still restarts the
                    // 500 ms window.
                    val holder = fragment as TrackControlsViewHolder
                    val trackId = holder.trackId
                    if (trackId != null) {
                        val trackType = holder.trackType
                        if (trackType != null) {
                            holder.adapter.trackControlsListener.fragment.openTrackEffects(trackType, trackId)
                        }
                    }
                }
            }
            2 -> {
                val imageView = view as AppCompatImageView
                imageView.isEnabled = false
                imageView.postDelayed(ImageViewEnableRunnable(imageView, 7), 1000L)
                // The pop goes through MixerLoadingFragment's own helper instead of calling
                // parentFragmentManager directly.
                MixerLoadingFragment.popBackStackSafely(fragment as MixerLoadingFragment)
            }
            3 -> {
                val imageView: View = view as AppCompatImageView
                imageView.isEnabled = false
                // MixerHostViewRunnable and ViewReenableRunnable are both aliases of
                // app.lyrics.EnableViewRunnable, so branches 3, 4, 5 and 6 differ only in the
                // first constructor argument.
                imageView.postDelayed(MixerHostViewRunnable(0, imageView), 1000L)
                (fragment as MixerHostFragment).closeMixer()
            }
            4 -> {
                val badgedView: View = view as BadgedImageView
                badgedView.isEnabled = false
                badgedView.postDelayed(MixerHostViewRunnable(1, badgedView), 1000L)
                (fragment as MixerHostFragment).openSongSettings()
            }
            5 -> {
                val button = view as ScalaUIButton
                button.isEnabled = false
                button.postDelayed(MixerHostViewRunnable(2, button), 1000L)
                val f = fragment as MixerHostFragment
                (f.mixerHostViewModel.mixerOperator as MoisesMixerOperator).pauseEngine()
                // When resolveMainActivity returns null, no upload screen opens but the engine
                // stays paused.
                f.resolveMainActivity()?.openUploadScreen(UploadSource.Mixer)
            }
            6 -> {
                val clickedView = view as View
                clickedView.isEnabled = false
                clickedView.postDelayed(ViewReenableRunnable(1, clickedView), 1000L)
                (fragment as () -> Unit).invoke()
            }
            7 -> {
                val button = view as AppCompatImageButton
                button.isEnabled = false
                // EnableButtonRunnable here is the editsection class, which branches 10 and 16
                // also use with their own second arguments.
                button.postDelayed(EnableButtonRunnable(button, 3), 1000L)
                (fragment as MixExportFragment).parentFragmentManager.popBackStack()
            }
            8 -> {
                val imageView = view as AppCompatImageView
                imageView.isEnabled = false
                imageView.postDelayed(NotificationSettingsEnableRunnable(imageView), 1000L)
                (fragment as UserNotificationsCenterFragment).parentFragmentManager.popBackStack()
            }
            9 -> {
                val imageView = view as AppCompatImageView
                imageView.isEnabled = false
                imageView.postDelayed(ImageViewEnableRunnable(imageView, 8), 1000L)
                // This branch pops through the Navigation controller's back stack instead of a
                // FragmentManager pop like the other close branches.
                NavHostFragment.findNavController(fragment as PlanFeaturesConfigFragment).popBackStack()
            }
            10 -> {
                val button = view as AppCompatImageButton
                button.isEnabled = false
                // The fragment is not popped here. An empty bundle is posted under
                // close_clicked_result for whatever listener is registered on the parent manager.
                button.postDelayed(EnableButtonRunnable(button, 4), 1000L)
                (fragment as CreatePlaylistFragment).parentFragmentManager.setFragmentResult("close_clicked_result", bundleOf())
            }
            11 -> {
                val currentTime = SystemClock.elapsedRealtime()
                // This is the same 500 ms throttle as branch 1, sharing the same timestamp, and
                // refreshPlaylists receives true on every accepted tap.
                val isMomentToClick = currentTime - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isMomentToClick) {
                    (fragment as PlaylistListFragment).viewModel.refreshPlaylists(true)
                }
            }
            12 -> {
                val currentTime = SystemClock.elapsedRealtime()
                val isMomentToClick = currentTime - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isMomentToClick) {
                    // bindingAdapterPosition is NO_POSITION while the holder is unbound or being
                    // removed. That case is mapped to null, so the callback gets null instead of
                    // -1.
                    val position = (fragment as PlaylistViewHolder).bindingAdapterPosition
                        .takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
                    (view as (Int?) -> Unit).invoke(position)
                }
            }
            13 -> {
                val layout = view as FrameLayout
                layout.isEnabled = false
                layout.postDelayed(LayoutEnabler(layout, 1), 1000L)
                (fragment as PlaylistViewHolder).binding.playlistItemMoreButton.callOnClick()
            }
            14 -> {
                val button = view as ScalaUIButton
                button.isEnabled = false
                // ButtonEnableRunnable is ai.moises.ui.profile.EnableButtonRunnable, a different
                // class from the editsection EnableButtonRunnable used by branches 7, 10 and 16.
                button.postDelayed(ButtonEnableRunnable(button), 1000L)
                val context = (fragment as ProfileFragment).context
                // The context is null once the fragment is detached, and then nothing is shared.
                // Otherwise the cast requires the context to be Hilt's FragmentContextWrapper.
                if (context != null) {
                    (context as HiltContextWrapper).shareViaBroadcast(ShareSource.InviteFriends)
                }
            }
            15 -> {
                val settingItem = view as SettingItemView
                settingItem.isEnabled = false
                settingItem.postDelayed(SettingEnableRunnable(settingItem, 2), 1000L)
                (fragment as SongSettingsFragment).apply {
                    // taskId is null when no playable task is set, and the bundle then carries
                    // task_id with a null value instead of leaving the key out.
                    val taskId = viewModel.currentPlayableTask?.taskId
                    sendFragmentResult(bundleOf("task_id" to taskId), "view_instructions_result")
                }
            }
            16 -> {
                val button = view as AppCompatImageButton
                button.isEnabled = false
                // drawerLayout is nullable on the binding, so with no drawer in the layout the tap
                // only disables the button.
                button.postDelayed(EnableButtonRunnable(button, 5), 1000L)
                (fragment as TabNavigationFragment).viewBinding.drawerLayout?.openDrawer(GravityCompat.START)
            }
            17 -> {
                val tooltip = view as ScalaUITooltipView
                tooltip.isEnabled = false
                tooltip.postDelayed(TooltipViewUpdater(tooltip, 1), 1000L)
                val tabFragment = fragment as TabNavigationFragment
                // The Playlists tab is selected before the tooltip handler runs, so
                // onTooltipClicked sees that tab already chosen.
                tabFragment.selectTab(TabNavigationFragment.TabItem.PLAYLISTS)
                TabNavigationFragment.onTooltipClicked(tabFragment)
            }
            18 -> {
                val imageView = view as AppCompatImageView
                imageView.isEnabled = false
                imageView.postDelayed(ImageViewEnableRunnable(imageView, 9), 1000L)
                (fragment as TrimSelectorFragment).getFragmentManagerOrNull()?.run {
                    // With no fragment manager available, neither the result nor the pop happens.
                    // Otherwise the result is set before the pop.
                    setFragmentResult("ON_TRIM_FINISHED_RESULT", bundleOf())
                    popBackStack()
                }
            }
            19 -> {
                val button = view as Button
                button.isEnabled = false
                button.postDelayed(ButtonReenableTask(button, 3), 1000L)
                val f = fragment as UserReAuthFragment
                // Reauthentication starts only when the host activity implements
                // AppCompatActivity. The result below is sent either way.
                val activity = f.activity as? AppCompatActivity
                if (activity != null) {
                    f.viewModel.authenticator.reauthenticate(activity)
                }
                f.parentFragmentManager.setFragmentResult("re_auth_button_clicked_result", bundleOf())
            }
            else -> {
                // This branch is reached by action 20 and by any other code without a branch of
                // its own, and the cast fails unless fragment is the in-app message display.
                val display = fragment as InAppMessageDisplay
                // When callbacks is null, no dismissal is reported, but the message is still
                // removed from the activity on the next line.
                display.callbacks?.messageDismissed(InAppMessagingDismissType.CLICK)
                display.dismissFiam(view as Activity)
            }
        }
    }
}
