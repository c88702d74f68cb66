package ai.moises.ui

import ai.moises.ui.adminscreen.AdminEntryFragment
import base.AuthResultListener

object ShakeAdminScreenCallback : (AuthResultListener) -> Unit {
    override fun invoke(listener: AuthResultListener) {
        val fragmentManager = listener.supportFragmentManager
        val tag = "AdminScreenDialogFragment"
        // The tag lookup keeps repeated shakes from opening a second admin dialog while one is
        // shown.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val fragment = AdminEntryFragment()
            fragment.show(fragmentManager, tag)
        }
    }
}
