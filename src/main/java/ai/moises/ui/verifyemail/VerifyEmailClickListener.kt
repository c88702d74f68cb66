package ai.moises.ui.verifyemail

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.ui.common.Button
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import ai.moises.ui.common.ButtonReenableRunnable
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Custom click listener for handling button clicks in the VerifyEmailFragment.
 *
 * This class implements the [View.OnClickListener] interface and handles the different actions
 * based on the associated button in the VerifyEmailFragment: action 0 stops the email
 * validation check and publishes the verified result, any other action opens the email app.
 *
 * @property button The button associated with this click listener.
 * @property fragment The associated VerifyEmailFragment where the button is located.
 * @property action The action identifier used to determine the behavior of the click.
 *
 * @see VerifyEmailFragment
 */
class VerifyEmailClickListener(
    val button: Button,
    val fragment: VerifyEmailFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Disabling first ignores repeated taps; the posted task runs one second (1000 ms)
                // later to undo it.
                button.isEnabled = false
                button.postDelayed(ButtonReenableRunnable(button, 4), 1000L)
                (fragment.viewModel.userRepository as UserRepositoryImpl).cancelUserEmailValidationCheck()
                fragment.parentFragmentManager.setFragmentResult("ON_VERIFIED_RESULT", bundleOf())
            }

            else -> {
                // Same repeated-tap guard as the other branch, with its own task argument.
                button.isEnabled = false
                button.postDelayed(ButtonReenableRunnable(button, 5), 1000L)
                try {
                    // NEW_TASK starts the email app in its own task instead of on this app's back
                    // stack.
                    fragment.startActivity(
                        Intent(Intent.ACTION_MAIN)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addCategory(Intent.CATEGORY_APP_EMAIL)
                    )
                } catch (e: ActivityNotFoundException) {
                    // No email app available; report instead of crashing
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(e)
                }
            }
        }
    }
}
