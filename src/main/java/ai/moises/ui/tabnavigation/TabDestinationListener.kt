/*
 * Routes navigation destination changes for a tab host in one of two roles, chosen by Kind when
 * the listener is created. In the BELOW role it blocks anonymous Firebase users from the profile
 * tab by popping back and showing a sign-in dialog. It also logs a playlist-tab analytics event
 * and records the current tab id in the fragment's view model. In the ABOVE role it only sets the
 * main navigation host's loading flag, which is true on the home destination and false on any
 * other.
 */
package ai.moises.ui.tabnavigation

import ai.moises.analytics.SessionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.usersign.UserSignDialogFragment
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.auth.FirebaseAuth

internal class TabDestinationListener(private val kind: Kind, private val fragment: TabNavigationFragment) :
    NavController.OnDestinationChangedListener {

    enum class Kind { BELOW, ABOVE }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            Kind.BELOW -> { with(fragment) {
                val viewModel = viewModel
                val destId = destination.id

                // Guests opening the profile tab are sent back and asked to sign in
                if (destination.id == TabNavigationFragment.TabItem.PROFILE.itemId && FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                    // Popping first returns the user to the previous tab, and the dialog then
                    // opens over it.
                    controller.popBackStack()
                    val fragmentManager = getChildFragmentManagerOrNull()
                    if (fragmentManager != null) {
                        // The tag lookup keeps repeated profile selections from stacking a second
                        // sign-in dialog.
                        if (fragmentManager.findFragmentByTag("UserSignDialogFragment") == null) {
                            UserSignDialogFragment().show(fragmentManager, "UserSignDialogFragment")
                        }
                    }
                }

                if (destId == TabNavigationFragment.TabItem.PLAYLISTS.itemId) {
                    val last = viewModel.lastTabId
                    // The event fires only when arriving from another tab; reselecting playlists
                    // while lastTabId already equals the playlists id logs nothing.
                    if (last == null || destId != last) {
                        AnalyticsManager.register(
                            SessionEvent("playlist_tab", 0)
                        )
                    }
                }

                // Written after the check so the comparison above sees the previous tab, and
                // written even for a profile destination that was popped.
                viewModel.lastTabId = destId
            } }

            Kind.ABOVE -> { with(fragment) {
                mainNavigationHostViewModelLazy.value.setLoading(destination.id == TabNavigationFragment.TabItem.HOME.itemId)
            } }
        }

    }
}
