package ai.moises.ui.groupplaninvite

import ai.moises.extension.createComposeView
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class GroupPlanInviteFragment : AdaptiveFullScreenDialogFragment() {

    /**
     * The screen calls onDismiss to close this dialog.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return createComposeView {
            GroupPlanInviteScreen(onDismiss = { dismiss() })
        }
    }
}
