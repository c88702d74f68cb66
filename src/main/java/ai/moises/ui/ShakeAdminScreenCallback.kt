/*
 * Shows the admin entry dialog on the activity passed in, with at most one under its tag at a
 * time.
 */
package ai.moises.ui

import ai.moises.ui.adminscreen.AdminEntryFragment
import androidx.appcompat.app.AppCompatActivity

object ShakeAdminScreenCallback : (AppCompatActivity) -> Unit {
    override fun invoke(listener: AppCompatActivity) {
        val fragmentManager = listener.supportFragmentManager
        val tag = "AdminScreenDialogFragment"
        // The tag check keeps repeated shakes from stacking several copies of the dialog.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val fragment = AdminEntryFragment()
            fragment.show(fragmentManager, tag)
        }
    }
}
