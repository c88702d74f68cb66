package ai.moises.ui.groupplaninvitedenied

import ai.moises.extension.createComposeView
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment that displays the Group Plan Invite Denied screen.
 */
class GroupPlanInviteDeniedFragment : AdaptiveFullScreenDialogFragment() {

    /**
     * The Compose content receives this fragment itself rather than a callback.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return createComposeView(this) {
            GroupPlanInviteDeniedContent(this)
        }
    }
}
