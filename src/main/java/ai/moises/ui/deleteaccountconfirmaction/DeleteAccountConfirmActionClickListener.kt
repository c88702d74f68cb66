/*
 * Handles clicks on the delete-account confirmation screen, choosing behaviour by the action code
 * given at construction: 0 pops the back stack, 1 posts the NO_CLICKED_RESULT fragment result, and
 * any other value starts deletion. All branches share PermissionHelper.lastCheckTime, so a click
 * in one branch also blocks the others for 500 ms.
 */
package ai.moises.ui.deleteaccountconfirmaction

import ai.moises.ui.passwordvalidation.PasswordValidationDialogFragment
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf

class DeleteAccountConfirmActionClickListener(
    view: View,
    private val fragment: DeleteAccountConfirmActionFragment,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Ignore clicks that come within 500 ms of the previous one
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even for rejected clicks, so taps 300 ms apart never
                // pass, because each one restarts the window.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) fragment.parentFragmentManager.popBackStack()
            }

            1 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    // The empty bundle reaches whatever listener is registered for this key on the
                    // parent fragment manager.
                    fragment.parentFragmentManager.setFragmentResult("NO_CLICKED_RESULT", bundleOf())
                }
            }

            else -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                // Nothing is deleted until the user has ticked the confirmation check box.
                if (isClickAllowed && fragment.viewModel.checkBox) {
                    // When a password is required, deletion waits on the password dialog hosted in
                    // the child fragment manager; otherwise the fragment deletes right away.
                    if (fragment.viewModel.requiresPassword) {
                        PasswordValidationDialogFragment().show(
                            fragment.childFragmentManager,
                            "ai.moises.ui.passwordvalidation.PasswordValidationDialogFragment"
                        )
                    } else {
                        fragment.deleteAccount()
                    }
                }
            }
        }
    }
}
