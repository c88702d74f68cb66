/*
 * Listens for editor actions on the dialog's password field and starts password validation on the
 * dialog's view model when the Done key is pressed. It returns true only for Done, marking that
 * action as handled and leaving other actions to default handling.
 */
package ai.moises.ui.passwordvalidation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PasswordEditorActionListener(
    private val dialog: PasswordValidationDialogFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val isDone = actionId == EditorInfo.IME_ACTION_DONE
        if (isDone) {
            val currentValue = dialog.viewModel
            currentValue.validatedPassword()
        }
        return isDone
    }
}
