package ai.moises.ui

import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumDialog
import base.AuthResultListener

object ShowUserAlreadyPremiumDialog : (AuthResultListener) -> Unit {

    override fun invoke(listener: AuthResultListener) {
        val fragmentManager = listener.supportFragmentManager
        // Passes the listener's own fragment manager. No tag check is made here.
        AlreadyPremiumDialog.showOnce(listener, fragmentManager)
    }
}
