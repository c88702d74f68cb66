package ai.moises.ui.common

import ai.moises.R
import ai.moises.databinding.ResetPasswordBinding
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Asks for the e-mail address to send a password reset link to. Send (action 0), cancel (1) and
 * open e-mail app (2) run through ResetPasswordClickListener.
 */
class ResetPasswordDialog(activity: AppCompatActivity) :
    ViewBindingDialog<ResetPasswordBinding>(activity, ResetPasswordBinding.inflate(activity.layoutInflater)) {
    val context: Context get() = container.context

    init {
        container.setTitle(R.string.reset_password_title)
        container.setText(R.string.reset_password_message)
        binding.emailInput.hint = context.getString(R.string.reset_password_email_hint)
        binding.sendButton.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ResetPasswordClickListener(this, 1))
        binding.openEmailButton.setOnClickListener(ResetPasswordClickListener(this, 2))
    }
}
