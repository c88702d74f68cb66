/*
 * Shows the task downloading alert on the activity passed in, unless a fragment with the same tag
 * is already present.
 */
package ai.moises.ui

import ai.moises.ui.common.taskdownloadingalert.TaskDownloadingAlertDialog
import androidx.appcompat.app.AppCompatActivity

object ShowTaskDownloadingDialog : (AppCompatActivity) -> Unit {
    override fun invoke(listener: AppCompatActivity) {
        val fragmentManager = listener.supportFragmentManager
        val tag = "ai.moises.ui.common.taskdownloadingalert.TaskDownloadingAlertDialogFragment"
        val component = fragmentManager.findFragmentByTag(tag)
        // Skipping when one is found keeps repeated calls from opening a second alert.
        if (component == null) {
            TaskDownloadingAlertDialog().show(fragmentManager, tag)
        }
    }
}
