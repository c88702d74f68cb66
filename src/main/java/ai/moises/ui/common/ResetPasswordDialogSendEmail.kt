/*
 * When invoked, moves the reset-password dialog into its sent state. It hides the spinner, sets
 * the request-sent title and the check-your-email text, and shows the open-email button.
 */
package ai.moises.ui.common

import ai.moises.R
import android.view.View

internal class ResetPasswordDialogSendEmail(
    private val dialog: ResetPasswordDialog,
) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        with(dialog) {
            binding.spinner.visibility = View.GONE
            container.setTitle(R.string.request_sent)
            container.setText(R.string.check_your_email)
            binding.openEmailButton.visibility = View.VISIBLE
        }
    }
}
