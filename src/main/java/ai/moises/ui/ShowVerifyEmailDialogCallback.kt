/*
 * Shows the verify-email dialog. It reuses the instance cached on the main activity while that one
 * is added; otherwise it builds a new one and caches it.
 */
package ai.moises.ui

import ai.moises.ui.verifyemail.VerifyEmailDialogFragment
import androidx.appcompat.app.AppCompatActivity

class ShowVerifyEmailDialogCallback(private val activity: MainActivity) : (AppCompatActivity) -> Unit {
    override fun invoke(listener: AppCompatActivity) {
        val dialog = activity.verifyEmailAction?.takeIf { it.isAdded }
            ?: run {
                val callback = VerifyEmailDialogRemoveRef(activity)
                val newDialog = VerifyEmailDialogFragment(callback)
                activity.verifyEmailAction = newDialog
                newDialog
            }

        // A reused dialog is always added, so only a newly built one reaches show. Calls made
        // while the dialog is up therefore do nothing.
        dialog?.takeIf { !it.isAdded }?.apply {
            val fragmentManager = listener.supportFragmentManager
            show(fragmentManager, "ai.moises.ui.verifyemail.VerifyEmailDialogFragment")
        }

    }
}
