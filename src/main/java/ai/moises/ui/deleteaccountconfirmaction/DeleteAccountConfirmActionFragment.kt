/*
 * Shows the account deletion confirmation screen: the user's email from the view model, a checkbox
 * copied into the view model, and a description with a clickable part. Deletion is started by the
 * delete button's listener, by a result on the child fragment manager, or by the retry dialog, and
 * each route goes through deleteAccount. The view model's state then drives the UI: StoppedSession
 * shows a loading dialog, other states dismiss it, DataFailed offers a retry, and PausedSession
 * reports ACCOUNT_DELETED_RESULT to the parent fragment manager.
 */
package ai.moises.ui.deleteaccountconfirmaction

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.data.model.DeleteAccountReason
import ai.moises.extension.StringUtils
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.ui.DialogHelper
import ai.moises.ui.DialogPresets
import androidx.lifecycle.Observer
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.tasks.ClickRouter
import dagger.hilt.android.AndroidEntryPoint
import ai.moises.databinding.FragmentDeleteAccountConfirmActionBinding

@AndroidEntryPoint
class DeleteAccountConfirmActionFragment : Hilt_DeleteAccountConfirmActionFragment() {

    val viewModel by viewModels<DeleteAccountConfirmActionViewModel>()

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    internal lateinit var viewBinding: FragmentDeleteAccountConfirmActionBinding

    /**
     * Holds the most recent loading dialog so that a later state or fragment result can dismiss
     * it.
     */
    private var dialog: ScalaUIDialogFragment? = null

    private val resultKeys = arrayOf(
        "RESULT_SUCCESS"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentDeleteAccountConfirmActionBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.closeIcon.run {
            // With no back stack entries, popping would do nothing, so the icon is hidden (a count
            // of 0 gives GONE).
            visibility = if (parentFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE

            setOnClickListener { parentFragmentManager.popBackStack() }
        }

        // The reason is optional; when the argument is missing, the view model's deleteReason is
        // left unchanged.
        arguments?.getParcelable<DeleteAccountReason>("DELETE_ACCOUNT_REASON")
            ?.let { deleteReason ->
                viewModel.deleteReason = deleteReason
            }

        viewBinding.cancelButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Email accounts confirm their password first (RESULT_SUCCESS below deletes then).
        viewBinding.deleteButton.setOnClickListener(DeleteAccountConfirmActionClickListener(viewBinding.deleteButton, this, 2))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.email.observe(
            viewLifecycleOwner,
            Observer {
                viewBinding.emailText.text = it
            }
        )

        resultKeys.forEach {
            // A result under any of these keys on the child fragment manager (the password
            // validated) dismisses the current dialog, drops the reference and deletes the account.
            childFragmentManager.setFragmentResultListener(it, viewLifecycleOwner) { _, _ ->
                dialog?.dismiss()
                dialog = null
                deleteAccount()
            }
        }

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                // The first when only manages the loading dialog; the second reacts to the
                // outcome.
                when (it) {
                    StoppedSession -> {
                        context?.let { context ->
                            activity?.supportFragmentManager?.run {
                                // The dialog goes on the activity's fragment manager; if the
                                // fragment is detached (no context or activity), nothing is shown.
                                dialog = DialogPresets.showLoadingDialog(
                                    context,
                                    fragmentManager = this
                                )
                            }
                        }
                    }

                    else -> {
                        // Any state other than StoppedSession, including DataFailed and
                        // PausedSession, dismisses the loading dialog before the second when runs.
                        dialog?.dismiss()
                    }
                }

                when (it) {
                    is DataFailed -> {
                        // The retry button calls deleteAccount again and then dismisses the dialog
                        // it was given; close only dismisses it.
                        context?.let { context ->
                            activity?.supportFragmentManager?.let { fragmentManager ->
                                DialogHelper.showTryAgainDialog(
                                    context,
                                    fragmentManager,
                                    onTryAgain = {
                                        deleteAccount()
                                        (it as ScalaUIDialogFragment).dismiss()
                                    },
                                    onClose = { (it as ScalaUIDialogFragment).dismiss() }
                                )
                            }
                        }
                    }

                    PausedSession -> {
                        // Sends an empty bundle; the parent listening for this key decides what
                        // follows.
                        parentFragmentManager.setFragmentResult("ACCOUNT_DELETED_RESULT", bundleOf())
                    }

                    else -> { }
                }
            }
        )

        // The checked state is copied on each click; this code does not copy the view model's
        // value back into the checkbox.
        viewBinding.checkBox.setOnClickListener { checkBox ->
            viewModel.checkBox = (checkBox as CheckBox).isChecked
        }

        // Built only while a context is attached: the wrapped string is placed between asterisks
        // and joined after the leading text with a space and a closing period.
        context?.let { ctx ->
            val emailSpannable = AnalyticsUtils.concatThree(
                "*",
                resources.getString(2132017897),
                "*"
            )

            val description = StringUtils.toSpannableWithListenerDefaults(
                AnalyticsUtils.concatFourPlain(
                    resources.getString(2132017450),
                    " ",
                    emailSpannable,
                    "."
                ),
                ctx,
                2132083327,
                2130968914,
                onClick = ClickRouter(this, 8)
            )

            viewBinding.textDescription.text = description
            // Without LinkMovementMethod, the clickable span in the description would not receive
            // taps.
            viewBinding.textDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Shared entry point for the fragment result listener and the retry dialog.
     */
    fun deleteAccount() {
        viewModel.deleteAccount()
    }
}
