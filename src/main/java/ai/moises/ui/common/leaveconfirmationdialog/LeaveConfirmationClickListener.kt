/*
 * Handles clicks in the leave-confirmation dialog by action code: 0 asks the dialog's view model
 * to leave the group plan, and any other code dismisses the dialog. Every branch first passes a
 * 500 ms debounce.
 */
package ai.moises.ui.common.leaveconfirmationdialog

import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View

class LeaveConfirmationClickListener(
    view: View,
    private val dialog: LeaveConfirmationScalaUIDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (shouldPerformClick()) {
                    // GROUP_ID falls back to an empty string when the dialog has no arguments or
                    // no such key.
                    dialog.viewModel.leaveGroupPlan(
                        groupId = dialog.arguments?.getString("GROUP_ID") ?: ""
                    )
                }
            }

            1 -> {
                if (shouldPerformClick()) {
                    dialog.dismiss()
                }
            }

            else -> {
                if (shouldPerformClick()) {
                    dialog.dismiss()
                }
            }
        }
    }

    // Debounces clicks: only one click is accepted per 500 ms
    private fun shouldPerformClick(): Boolean {
        val elapsedRealtime =
            SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
        // The timestamp is reset even on a rejected click, so taps less than 500 ms apart keep
        // being refused.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
        return elapsedRealtime
    }
}
