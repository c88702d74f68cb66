package ai.moises.ui.emailsign

import ai.moises.auth.SignOption
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.ui.common.Button
import android.view.View
import ai.moises.ui.common.ButtonReenableRunnable

class SignButtonClickListener(
    private val button: Button,
    private val fragment: EmailSignFragment,
    private val signOption: SignOption
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The button is disabled at once and ButtonReenableRunnable is posted on it for 1000 ms later,
        // so repeat taps in between do nothing.
        button.isEnabled = false
        button.postDelayed(ButtonReenableRunnable(button, 1), 1000L)

        val activity = fragment.activity
        // The activity is null once the fragment is detached, so the keyboard step is skipped
        // then.
        if (activity != null) {
            activity.hideKeyboardAndClearFocus(fragment.viewBinding.root)
        }

        fragment.viewModel.performAuth(signOption)
    }
}
