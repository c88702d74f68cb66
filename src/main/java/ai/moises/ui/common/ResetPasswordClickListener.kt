/*
 * Handles clicks for three actions of a password-reset dialog; the action is chosen by the value
 * given at construction. Sending first checks the entered e-mail. It then hides the input and both
 * buttons, clears the container text, shows a spinner and asks Firebase Auth to send the reset
 * mail. Both results are wrapped in TaskResultListener: the success listener holds a
 * ResetPasswordDialogSendEmail callback and the failure listener holds the dialog itself.
 */
package ai.moises.ui.common

import ai.moises.extension.fadeIn
import ai.moises.extension.isValidEmail
import ai.moises.ui.MainActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import com.google.firebase.auth.FirebaseAuth

class ResetPasswordClickListener(
    val dialog: ResetPasswordDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // action: 0 sends the reset e-mail, 1 dismisses, otherwise opens the e-mail app
        when (action) {
            0 -> {
                val text = dialog.binding.emailInput.text
                val binding = dialog.binding
                // An empty or invalid address marks the input as incorrect and nothing is sent. A
                // message is shown only when the dialog's context is a MainActivity.
                if (text.length == 0 || !isValidEmail(text)) {
                    binding.emailInput.setCorrect(false)
                    (dialog.context as? MainActivity)?.let {
                        it.showMessage(2132017662)
                    }
                }
                // This re-checks the opposite condition instead of using else, so exactly one of
                // the two branches runs for a given text.
                if (text.length > 0 && isValidEmail(text)) {
                    val resetPasswordBinding = binding
                    resetPasswordBinding.emailInput.visibility = View.GONE
                    resetPasswordBinding.sendButton.visibility = View.GONE
                    resetPasswordBinding.cancelButton.visibility = View.GONE
                    dialog.container.setText("")
                    resetPasswordBinding.spinner.fadeIn(0L, 3)
                    val onEmailSent = ResetPasswordDialogSendEmail(dialog)
                    // Each listener's target has the type that TaskResultListener casts to in the
                    // matching callback: the callback object for success and the dialog for
                    // failure.
                    FirebaseAuth.getInstance().sendPasswordResetEmail(text)
                        .addOnSuccessListener(TaskResultListener(onEmailSent))
                        .addOnFailureListener(TaskResultListener(dialog))
                }
            }
            1 -> dialog.dismiss()
            else -> {
                val context = dialog.context
                // If no app handles the e-mail category, a message is shown instead of letting the
                // exception propagate. In both cases the dialog is dismissed afterwards.
                try {
                    context.startActivity(
                        Intent("android.intent.action.MAIN").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addCategory("android.intent.category.APP_EMAIL")
                    )
                } catch (exception: ActivityNotFoundException) {
                    (context as? MainActivity)?.let {
                        it.showMessage(2132017674)
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
