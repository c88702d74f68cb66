/*
 * Dismisses the activity's verify email dialog if it is showing and then clears the reference.
 * Because runCatching wraps both steps and discards any exception, a throwing dismissal leaves the
 * reference set.
 */
package ai.moises.ui

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda

internal class RemoveVerifyEmailDialog(private val activity: MainActivity) : Lambda<Unit>(1), Function1<AppCompatActivity, Unit> {
    override fun invoke(fragment: AppCompatActivity) {
        runCatching {
            // Only a dialog that is still showing gets dismissed
            val verifyEmailDialog = activity.verifyEmailAction?.takeIf { it.dialog?.isShowing == true }
            verifyEmailDialog?.dismiss()
            activity.verifyEmailAction = null
        }
    }
}
