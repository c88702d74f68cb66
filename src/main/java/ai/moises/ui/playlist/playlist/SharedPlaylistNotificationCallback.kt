/*
 * When a playlist is shared, either asks for the notification permission or shows a
 * turn-on-notifications dialog, never both in one call. The permission path is taken only on
 * Android 13 and later, with an attached main activity and a permission that was never asked. It
 * launches the request and stores false under the permission name in user preferences. Otherwise
 * the loading flag is cleared and the dialog is shown with a message naming the playlist creator.
 * Its confirm action enables setlist notifications.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.turnonnotificationsdialog.TurnOnNotificationsDialogLauncher
import ai.moises.utils.PermissionHelper
import android.Manifest
import android.os.Build

internal class SharedPlaylistNotificationCallback(
    private val fragment: PlaylistFragment
) : (Boolean) -> Unit {
    override fun invoke(isShared: Boolean) {
        if (isShared) {
            var mustShowDialog = true

            val mainActivity = fragment.mainActivity
            if (mainActivity != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                PermissionHelper.getPermissionStatus(
                    mainActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PermissionHelper.Status.NEVER_ASKED
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.signInLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

                val userSharedPreferences =
                    fragment.viewModel.userSharedPreferences as UserSharedPreferencesImpl
                // The cast to the implementation class is needed to reach the raw shared
                // preferences, and it throws if the view model holds another implementation.
                userSharedPreferences.sharedPreferences.edit()
                    .putBoolean(Manifest.permission.POST_NOTIFICATIONS, false)
                    .apply()
                mustShowDialog = false
            }

            if (mustShowDialog) {
                fragment.viewModel.isLoadingLiveData.value = false

                val childFragmentManager = fragment.getChildFragmentManagerOrNull()
                    ?: return
                val context = fragment.requireContext()
                val lifecycleOwner = fragment.viewLifecycleOwner
                val viewModel = fragment.viewModel
                val playlistAlias = viewModel.playlistData.value
                // The text between asterisks is replaced by the playlist's creator name
                val message = if (playlistAlias != null) {
                    // The greedy pattern spans from the first to the last asterisk, so "Shared by
                    // *name*" becomes "Shared by " followed by the creator name.
                    Regex("\\*.+\\*").replace(
                        viewModel.resourcesProvider.getString(2132018563),
                        playlistAlias.creatorName
                    )
                } else {
                    ""
                }
                TurnOnNotificationsDialogLauncher.show(
                    context,
                    lifecycleOwner,
                    childFragmentManager,
                    R.string.notifications_banner_message,
                    message,
                    {
                        fragment.viewModel.enableSetlistNotification()
                    }
                )
            }
        }
    }
}
