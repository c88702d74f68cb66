/*
 * Hosts the group plan invite Compose screen inside an adaptive full-screen dialog, wrapped in the
 * app theme. The layout is sized from a window size class computed from the host activity. The
 * screen's dismiss callback closes this dialog fragment.
 */
package ai.moises.ui.groupplaninvite

import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass

class GroupPlanInviteFragment : AdaptiveFullScreenDialogFragment() {

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return createComposeView {
            ScalaTheme {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the size class can only be computed while the content is built for an attached
                // fragment.
                AdaptiveFullScreenDialogLayout(calculateWindowSizeClass(requireActivity())) {
                    GroupPlanInviteScreen(onDismiss = { dismiss() })
                }
            }
        }
    }
}
