/*
 * Presents the invite members screen as a Compose bottom sheet, passing in the playlist from its
 * arguments and the window width class. The screen's notification toggle is stored on the view
 * model. When the sheet is dismissed with the toggle on, the notification permission is requested.
 * The request goes through a launcher registered at construction, whose result is handled by
 * NotificationPermissionCallback.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.activity.result.contract.ActivityResultContracts
import ai.moises.ui.common.DismissibleBottomSheetDialog
import ai.moises.domain.model.Playlist
import ai.moises.extension.childFragmentManagerOrNull
import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme
import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.fragment.app.viewModels

class InviteMembersFragment : DismissibleBottomSheetDialog() {
    internal val viewModel: InviteMembersNotificationViewModel by viewModels()
    /**
     * Created as a property initializer so the launcher is registered before the fragment is
     * created, as the activity result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        NotificationPermissionCallback(this)
    )

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return createComposeView {
            val windowSizeClass = calculateWindowSizeClass(requireActivity())
            ScalaTheme {
                InviteMembersScreen(
                    playlist = arguments?.run {
                        @Suppress("DEPRECATION")
                        getParcelable<Playlist>("arg_playlist")
                    },
                    membersPageType = MembersPageType.InviteMembers,
                    onClose = { dismiss() },
                    onNotificationChecked = { isChecked ->
                        viewModel.notificationEnabled = isChecked
                    },
                    childFragmentManager = { childFragmentManagerOrNull },
                    windowWidthSizeClass = windowSizeClass.widthSizeClass
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only an explicit true triggers the request; false or null does nothing.
        if (viewModel.notificationEnabled == true) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
