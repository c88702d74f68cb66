/*
 * Shows a prompt asking the user to verify their email address. It watches user updates from its
 * view model and shows the address in the message. It reacts to the verification flag: an unknown
 * status starts another check, and a verified status cancels the scheduled check and posts
 * "ON_VERIFIED_RESULT" to its parent. The later button cancels the check and posts the same
 * result. Another button opens the device's email app.
 */
package ai.moises.ui.verifyemail

import ai.moises.R
import ai.moises.data.model.User
import ai.moises.databinding.VerifyEmailBinding
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyEmailFragment : ai.moises.ui.PlainHiltFragment() {
    private lateinit var viewBinding: VerifyEmailBinding
    internal val viewModel by viewModels<VerifyEmailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = VerifyEmailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the email app starts a fresh validation
        // check.
        viewModel.reloadUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCurrentUserObserver()
        viewBinding.openEmailAppButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_EMAIL)
                // NEW_TASK starts the email app in its own task instead of stacking it on this
                // one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No email app is installed; nothing to open.
            }
        }
        viewBinding.laterButton.setOnClickListener {
            viewModel.cancelSchedulerOfEmailVerification()
            // This uses the same key as the verified path, so the host closes whether the user
            // verified or chose to wait; the bundle is empty.
            parentFragmentManager.setFragmentResult("ON_VERIFIED_RESULT", bundleOf())
        }
    }

    private fun setupCurrentUserObserver() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one. A null user changes nothing.
        viewModel.updates.observe(viewLifecycleOwner) { user ->
            user?.let {
                updateViewMessageFromUser(user)

                when (user.emailVerified) {
                    // Each emission with an unknown status starts another check.
                    null -> viewModel.reloadUser()
                    true -> {
                        viewModel.cancelSchedulerOfEmailVerification()
                        parentFragmentManager.setFragmentResult("ON_VERIFIED_RESULT", bundleOf())
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun updateViewMessageFromUser(user: User) {
        // The text is the notice string, one space, then the user's address.
        val fullMessage = "${getString(R.string.email_notice_message)} ${user.email}"
        viewBinding.messageTextView.text = fullMessage
    }
}
