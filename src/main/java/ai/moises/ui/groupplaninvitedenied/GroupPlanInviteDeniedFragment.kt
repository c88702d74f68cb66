/*
 * Shows the group plan "invite denied" screen inside an adaptive full-screen dialog. The
 * fragment's content view is a Compose view that hosts a private composable. That composable
 * applies the Scala theme, sizes the adaptive layout from the activity's window size class, and
 * places the screen in a Scaffold. The fragment instance is passed down so the composable can
 * reach the activity and dismiss the dialog.
 */
package ai.moises.ui.groupplaninvitedenied

import ai.moises.extension.createComposeView
import ai.moises.extension.isTablet
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment that displays the Group Plan Invite Denied screen.
 */
class GroupPlanInviteDeniedFragment : AdaptiveFullScreenDialogFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inside this lambda, `this` is the fragment itself, so the content can call
        // requireActivity and dismiss on it.
        return createComposeView {
            GroupPlanInviteDeniedContent(this)
        }
    }
}

/**
 * The themed, adaptive dialog layout around [GroupPlanInviteDeniedScreen]; "got it" closes the
 * dialog. The tablet flag follows the current configuration.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
private fun GroupPlanInviteDeniedContent(fragment: GroupPlanInviteDeniedFragment) {
    ScalaTheme {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // content must only be composed while the fragment is in an activity.
        val isTablet = LocalConfiguration.current.isTablet(fragment.requireActivity())
        // The window size class, computed from the activity, is what lets the adaptive layout
        // choose between full-screen and dialog-style presentation.
        AdaptiveFullScreenDialogLayout(calculateWindowSizeClass(fragment.requireActivity())) {
            // The Scaffold's inner padding is applied to the screen's modifier so that content
            // stays clear of any insets the Scaffold reserves.
            Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
                GroupPlanInviteDeniedScreen(
                    fixedWidthButton = isTablet,
                    modifier = Modifier.padding(paddingValues).fillMaxSize(),
                    onGotItClick = { fragment.dismiss() },
                )
            }
        }
    }
}
