/*
 * Handles clicks on the allow-notification dialog by dismissing the fragment, and for kind 1 it
 * first shows a string resource through the view model's notificationUtils. Each branch uses the
 * same 500 ms debounce against PermissionHelper.lastCheckTime, a value shared beyond this class.
 */
package ai.moises.ui.allownotificationdialog

import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    view: View?,
    val fragment: AllowNotificationDialogFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // lastCheckTime is rewritten even when a click is ignored, so taps 300 ms apart
                // keep blocking each other, while a tap 600 ms after the previous one acts.
                val shouldPerformAction =
                    (SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime) >= 500
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (shouldPerformAction) {
                    fragment.dismiss()
                }
            }

            // Only kind 1 shows a message before dismissing; 0 and any other kind just dismiss.
            1 -> {
                val shouldPerformAction =
                    (SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime) >= 500
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (shouldPerformAction) {
                    val text = fragment.getString(2132018712)
                    fragment.viewModel.notificationUtils.showMessage(text)
                    fragment.dismiss()
                }
            }

            else -> {
                val shouldPerformAction =
                    (SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime) >= 500
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (shouldPerformAction) {
                    fragment.dismiss()
                }
            }
        }
    }
}
