/*
 * Shows a non-cancelable dialog that asks the user to re-enter their password, then reacts to the
 * view model's result. onCreateView builds the body and footer in code and stores the TextInput in
 * a field, and onViewCreated uses that field to attach the input listeners. The view model's
 * validity LiveData enables the confirm button. Its validationState shows or hides a child loading
 * dialog. On sign-in it publishes an empty "RESULT_SUCCESS" fragment result and dismisses. On
 * failure it either flags the input as wrong or reports a connection error.
 */
package ai.moises.ui.passwordvalidation

import ai.moises.R
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.exception.LostConnectionException
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterActionButtonsBuilder
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialog
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.ActionButtonsView
import ai.moises.ui.common.TextInput
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import authstate.AuthStateFailure
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import androidx.core.widget.TextViewCompat
import ai.moises.ui.loading.LoadingDialogFragment
import textstyle.applyTextAppearance

class PasswordValidationDialogFragment : PasswordValidationFragmentBase() {

    /**
     * Assigned inside the dialog builder in onCreateView and stays null if there was no context,
     * so every safe call on it in onViewCreated and onDismiss is then skipped.
     */
    private var passwordInput: TextInput? = null
    /**
     * Scoped to this fragment by viewModels(), so the same instance survives recreation of the
     * fragment's view.
     */
    val viewModel: PasswordValidationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context; otherwise it returns the root view built
        // by buildScalaUIDialog.
        return context?.let { context ->
            buildScalaUIDialog(context) {
                body {
                    description {
                        TextViewCompat.setTextAppearance(
                            this,
                            R.style.TextAppearance_ScalaUIComponent_Subtitle2Medium
                        )
                        textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        setText(R.string.passwordValidation_heading_message)
                    }
                    val passwordInput = TextInput(context, null).apply {
                        // Stores the local TextInput in the field that later lifecycle methods
                        // read, since this local shadows it.
                        this@PasswordValidationDialogFragment.passwordInput = this
                        hint = getString(R.string.passwordValidation_password_label_hint)
                        wrongInputMessage = getString(R.string.passwordValidation_wrongCredentials_message)
                        setIconResource(R.drawable.ic_visibility)
                        // The password variation plus PasswordTransformationMethod masks the input
                        // at first; the icon click set up in onViewCreated toggles that masking.
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        transformationMethod = PasswordTransformationMethod()
                        setNormalBackground(R.drawable.input_normal_round_background)
                        setWrongBackground(R.drawable.input_wrong_round_background)
                    }
                    addToBody(passwordInput)
                }
                footer {
                    // If footerView yields null or has no context, no action buttons are added to
                    // the footer.
                    footerView.get()?.context?.let { context ->
                        val actionButtonsView = ActionButtonsView(context, null)
                        ScalaUIDialogFooterActionButtonsBuilder(actionButtonsView).apply {
                            footerActionButtonsView.get()?.negativeButton?.run {
                                id = R.id.passwordValidation_negativeButton
                                setText(R.string.passwordValidation_cancel_button)
                                applyTextAppearance(R.style.TextAppearance_ScalaUIComponent_Subtitle1Bold)
                                // Both buttons share one listener class; the third argument, 1
                                // here and 0 for the confirm button, tells them apart.
                                setOnClickListener(PasswordValidationClickListener(this, this@PasswordValidationDialogFragment, 1))
                            }
                            footerActionButtonsView.get()?.positiveButton?.run {
                                id = R.id.passwordValidation_positiveButton
                                setText(R.string.passwordValidation_confirm_button)
                                applyTextAppearance(R.style.TextAppearance_ScalaUIComponent_Subtitle2Bold)
                                setOnClickListener(PasswordValidationClickListener(this, this@PasswordValidationDialogFragment, 0))
                                // Starts disabled and is then driven by validity; a null value
                                // counts as invalid because only an exact true enables it.
                                isEnabled = false
                                viewModel.validity.observe(viewLifecycleOwner) {
                                    isEnabled = it == true
                                }
                            }
                        }

                        addFooterView(actionButtonsView)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and taps outside do not close the dialog.
        isCancelable = false
        viewModel.validationState.observe(viewLifecycleOwner) { state ->
            if (state == AuthStateLoading) {
                // The loading dialog is shown only when no fragment with that tag exists in the
                // child manager, so repeated loading emissions do not stack dialogs.
                doWhenResumed {
                    getChildFragmentManagerOrNull()?.let { fragmentManager ->
                        if (fragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") == null) {
                            LoadingDialogFragment().show(fragmentManager, "ai.moises.ui.loading.LoadingDialogFragment")
                        }
                    }
                }
            } else {
                // Every non-loading state removes the loading dialog if present, before the
                // branches below handle success or failure.
                doWhenResumed {
                    (getChildFragmentManagerOrNull()?.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") as? LoadingDialogFragment)?.dismiss()
                }
            }
            when (state) {
                is AuthStateSignIn -> {
                    // The bundle is empty, so a listener for "RESULT_SUCCESS" learns only that
                    // validation succeeded.
                    setFragmentResult("RESULT_SUCCESS", bundleOf())
                    dismiss()
                }
                is AuthStateFailure -> {
                    // A failure counts as wrong credentials only while the network is available;
                    // offline it is treated as a connection error and the input is not flagged.
                    if (ConnectivityMonitor.isNetworkAvailable) {
                        passwordInput?.setCorrect(false)
                    } else {
                        MessageDispatcher.attachView(
                            R.string.common_error_message,
                            null
                        )
                        // Logs a LostConnectionException tagged with this method's name so offline
                        // failures are recorded.
                        AnalyticsManager.instance.register(
                            ExceptionEvent(
                                "PasswordValidationDialogFragment.onFailure",
                                LostConnectionException()
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
        passwordInput?.run {
            // Toggles between showing and masking the password
            setIconClick {
                // When masked, switching to SingleLineTransformationMethod shows the plain text on
                // one line; any other state switches back to masking.
                transformationMethod = if (transformationMethod is PasswordTransformationMethod) {
                    SingleLineTransformationMethod()
                } else {
                    PasswordTransformationMethod()
                }
            }
        }
        passwordInput?.setOnEditorActionListener(PasswordEditorActionListener(this@PasswordValidationDialogFragment))
        // Assumes the input's editText is an AppCompatEditText; the cast throws if it is not.
        passwordInput?.run {
            (binding.editText as AppCompatEditText).addTextChangedListener(PasswordValidationTextWatcher(this@PasswordValidationDialogFragment))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Inside run, context resolves to the input view's own context, not the fragment's.
        passwordInput?.run {
            // The input is focused first so that hideKeyboardAndClearFocus can close the keyboard
            // tied to it before the dialog goes away.
            requestFocus()
            context?.hideKeyboardAndClearFocus(this)
        }
        super.onDismiss(dialog)
    }
}
