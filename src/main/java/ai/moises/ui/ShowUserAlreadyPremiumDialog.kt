/*
 * Passes the activity and its support fragment manager to AlreadyPremiumDialog.showOnce.
 */
package ai.moises.ui

import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumDialog
import androidx.appcompat.app.AppCompatActivity

object ShowUserAlreadyPremiumDialog : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        val fragmentManager = listener.supportFragmentManager
        AlreadyPremiumDialog.showOnce(listener, fragmentManager)
    }
}
