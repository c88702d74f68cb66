/*
 * Runs the email sign-in and sign-up screen. The view model's sign option drives the selected tab,
 * the background, whether the forgot-password link shows and what the action button does. Auth
 * failures mark the matching input as wrong and are then passed to MainActivity. Email and
 * password are loaded from the view model when the view is created and written back on every edit,
 * so they outlive the view. The back callback is added in onViewCreated and removed in
 * onDestroyView.
 */
package ai.moises.ui.emailsign

import ai.moises.R
import ai.moises.auth.SignOption
import ai.moises.exception.FieldsNotFilledException
import ai.moises.exception.InvalidEmailException
import ai.moises.extension.StringUtils
import ai.moises.extension.addBackCallback
import ai.moises.ui.MainActivity
import ai.moises.ui.common.TextWatcherAdapter
import ai.moises.utils.TermsOfUseSpannableText
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.fragments.BackPressedCallback
import app.ui.clicks.DispatchingClickListener
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import dagger.hilt.android.AndroidEntryPoint
import ai.moises.databinding.FragmentEmailSignBinding
import authstate.AuthStateFailure

@AndroidEntryPoint
class EmailSignFragment : ai.moises.ui.PlainHiltFragment() {

    /**
     * Scoped to the fragment, not the view, so typed email, password and the sign option stay when
     * the view is rebuilt.
     */
    internal val viewModel: EmailSignViewModel by viewModels()
    /**
     * Created once per fragment and reused by each new view, so it must be removed when each view
     * is destroyed.
     */
    private val backPressedCallback = BackPressedCallback(this, 7)

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: FragmentEmailSignBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentEmailSignBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addBackCallback(backPressedCallback)
        // Tied to the view lifecycle, so observers stop with the view; the non-null assertion
        // throws if a null option is emitted.
        viewModel.signOptionLive.observe(viewLifecycleOwner) { signOption ->
            when (signOption!!) {
                // Each branch sets a new click listener carrying its option, so the action button
                // always follows the latest emitted option.
                SignOption.SIGN_IN -> {
                    with(viewBinding) {
                        optSignIn.isSelected = true
                        optSignUp.isSelected = false
                        forgotPassword.isVisible = true
                        actionButton.setText(R.string.sign_in_success_title)
                        switchBg.setBackgroundResource(R.drawable.email_sign_selected_background)
                        actionButton.setOnClickListener(
                            SignButtonClickListener(actionButton, this@EmailSignFragment, SignOption.SIGN_IN)
                        )
                    }
                }

                // Sign-up hides forgot password and uses the inverted background, the mirror of
                // the sign-in branch.
                SignOption.SIGN_UP -> {
                    with(viewBinding) {
                        optSignIn.isSelected = false
                        optSignUp.isSelected = true
                        forgotPassword.isVisible = false
                        actionButton.setText(R.string.sign_in_register)
                        switchBg.setBackgroundResource(R.drawable.email_sign_selected_background_inverted)
                        actionButton.setOnClickListener(
                            SignButtonClickListener(actionButton, this@EmailSignFragment, SignOption.SIGN_UP)
                        )
                    }
                }
            }
        }

        // Only AuthStateFailure is handled. Fields are highlighted first, then every failure is
        // forwarded, including exception types not matched below.
        viewModel.authErrors.observe(viewLifecycleOwner) { authState ->
            if (authState is AuthStateFailure) {
                val exception = authState.exception
                when (exception) {
                    is FieldsNotFilledException -> {
                        // When fields are missing, both inputs are checked again. For example, a
                        // valid email with an empty password marks the email correct and the
                        // password wrong.
                        validateEmail()
                        with(viewBinding) {
                            val isPasswordFilled = inputPassword.text.isNotEmpty()
                            inputPassword.setCorrect(isPasswordFilled)
                        }
                    }
                    is InvalidEmailException -> validateEmail()
                    is FirebaseAuthInvalidCredentialsException -> viewBinding.inputPassword.setCorrect(false)
                    is FirebaseAuthInvalidUserException -> viewBinding.inputEmail.setCorrect(false)
                }
                (activity as? MainActivity)?.onAuthFailed(exception)
            }
        }

        with(viewBinding) {
            backButton.setOnClickListener(DispatchingClickListener(backButton, 12))
            optSignIn.setOnClickListener(EmailSignClickListener(this@EmailSignFragment, 1))
            optSignUp.setOnClickListener(EmailSignClickListener(this@EmailSignFragment, 2))
            forgotPassword.setOnClickListener(EmailSignClickListener(this@EmailSignFragment, 0))
            // Each tap swaps between masked and plain single-line text by replacing the
            // transformation method.
            inputPassword.setIconClick {
                val method: TransformationMethod =
                    if (viewBinding.inputPassword.transformationMethod is PasswordTransformationMethod) {
                        SingleLineTransformationMethod()
                    } else {
                        PasswordTransformationMethod()
                    }
                viewBinding.inputPassword.transformationMethod = method
            }
            inputPassword.setOnEditorActionListener(EmailEditorActionListener(this@EmailSignFragment))
            useSocialNetworksButton.setOnClickListener(DispatchingClickListener(useSocialNetworksButton, 13))

            // The terms text needs MainActivity; under any other host the terms view is left
            // unchanged.
            val mainActivity = activity as? MainActivity
            if (mainActivity != null) {
                val termsOfUseText = TermsOfUseSpannableText(mainActivity)
                val protectedTextArea = termsOfUseText.termsText

                // Spanned terms text is shown as is; otherwise the whole view handles the click
                if (protectedTextArea.getSpans(0, protectedTextArea.length, Any::class.java).isNotEmpty()) {
                    termsOfUse.text = protectedTextArea
                } else {
                    termsOfUse.setOnClickListener(DebouncedClickListener(termsOfUse, termsOfUseText, 0))
                }
                // Set in both branches; clickable spans only receive taps with a link movement
                // method.
                termsOfUse.movementMethod = LinkMovementMethod.getInstance()
            }

            // Filled before the watchers are attached, so restoring the text does not write back
            // to the view model.
            inputEmail.setText(viewModel.email)
            inputPassword.setText(viewModel.password)
            inputEmail.binding.editText.addTextChangedListener(
                TextWatcherAdapter {
                    // Null text is stored as an empty string, so the view model fields stay
                    // non-null.
                    viewModel.email = it.orEmpty()
                }
            )
            inputPassword.binding.editText.addTextChangedListener(
                TextWatcherAdapter {
                    viewModel.password = it.orEmpty()
                }
            )

            // The switch shows the LiveData value; user changes go through the checked-change
            // listener below.
            viewModel.emailMarketingEnabled.observe(viewLifecycleOwner) { value ->
                emailMarketingSwitchLayout.switchView.isChecked = value
            }
            // A tap on the whole row has its own listener, separate from the switch.
            emailMarketingSwitchLayout.root.setOnClickListener(
                EmailSignClickListener(emailMarketingSwitchLayout, 3)
            )

            emailMarketingSwitchLayout.switchView.setOnCheckedChangeListener(
                EmailMarketingSwitchListener(this@EmailSignFragment)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
    }

    /**
     * Used for missing-field and invalid-email failures. An empty field fails without calling
     * StringUtils.isEmailAddress; otherwise the result of that call decides.
     */
    private fun validateEmail() {
        with(viewBinding) {
            val emailText = inputEmail.text
            val isEmailValid = emailText.isNotEmpty() && StringUtils.isEmailAddress(emailText)
            inputEmail.setCorrect(isEmailValid)
        }
    }
}
