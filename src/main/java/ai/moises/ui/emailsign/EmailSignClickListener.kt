/*
 * One listener class handles clicks on the email sign screen, and its integer action picks the
 * behaviour: 0 opens the reset-password dialog, 1 and 2 set the view model's sign option, and any
 * other value flips a switch row.
 */
package ai.moises.ui.emailsign

import ai.moises.auth.SignOption
import ai.moises.ui.common.ResetPasswordDialog
import android.view.View
import app.transform.SwitchLayoutBinding
import androidx.appcompat.app.AppCompatActivity

/**
 * target must match action: an EmailSignFragment for 0 to 2, a SwitchLayoutBinding for any other
 * value, or the cast throws ClassCastException.
 */
class EmailSignClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                val activity = (target as EmailSignFragment).activity
                // The dialog is shown only when the host activity implements AppCompatActivity.
                if (activity is AppCompatActivity) {
                    ResetPasswordDialog(activity).show()
                }
            }

            1 -> (target as EmailSignFragment).viewModel.selectSignOption(SignOption.SIGN_IN)

            2 -> (target as EmailSignFragment).viewModel.selectSignOption(SignOption.SIGN_UP)

            else -> {
                // Toggles the switch when its surrounding row is clicked
                val switchView = (target as SwitchLayoutBinding).switchView
                switchView.isChecked = !switchView.isChecked
            }
        }
    }
}
