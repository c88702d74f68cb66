/*
 * Shows the task not found alert on the activity passed in, unless a fragment with the same tag
 * already exists.
 */
package ai.moises.ui

import ai.moises.ui.common.tasknotfoundalert.TaskNotFoundAlertDialog
import androidx.appcompat.app.AppCompatActivity

object ShowTaskNotFoundDialog : (AppCompatActivity) -> Unit {
    override fun invoke(listener: AppCompatActivity) {
        val fragmentManager = listener.supportFragmentManager
        val tag = "ai.moises.ui.common.tasknotfoundalert.TaskNotFoundAlertDialogFragment"
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A found fragment means the alert is up, so nothing is shown.
        if (fragment == null) {
            TaskNotFoundAlertDialog().show(fragmentManager, tag)
        }
    }
}
