/*
 * Handles taps on the submit button. It drops rapid repeats and taps made while a submission is
 * loading, picks the email, trims the review, hides the keyboard and hands both to the view model.
 */
package ai.moises.ui.sendfeedback

import ai.moises.data.model.User
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.ui.common.Button
import ai.moises.utils.ClickDebounce
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji.widget.EmojiEditText

class SubmitClickListener(
    button: ai.moises.ui.common.Button,
    private val fragment: SendFeedbackFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignores clicks that come within 500 ms of the previous one
        val canClick = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
        ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
        if (!canClick) return
        if ((fragment.viewBinding.secondary as Button).isLoading) return
        val email =
            User.currentUser.value?.email?.takeIf { it.isNotEmpty() }
                ?: (fragment.viewBinding.quaternary as AppCompatEditText).text
                    ?.toString()
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                ?: return
        // Only null text stops here; a review that is empty after trimming is still submitted.
        val review = (fragment.viewBinding.quinary as EmojiEditText).text?.toString()?.trim() ?: return
        fragment.context?.hideKeyboardAndClearFocus(fragment.viewBinding.primary as LinearLayoutCompat)
        fragment.viewModel.submitFeedback(review, email)
    }
}
