/*
 * Holds the state of the email sign-in and sign-up screen and starts authentication. Callers set
 * email and password, pick SIGN_IN or SIGN_UP through selectSignOption, and call performAuth.
 * performAuth checks the fields and the registration count, then builds an email auth strategy for
 * the auth manager. Failed checks are published through authErrors as AuthStateFailure. The
 * marketing flag is read from and written to the user store's booleanState.
 */
package ai.moises.ui.emailsign

import ai.moises.auth.SignOption
import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.auth.authstrategy.AuthStrategyQualifier
import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.auth.email.EmailAuthStrategy
import ai.moises.auth.email.FirebaseEmailSignUpAuthStrategy
import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.exception.AccountRegistrationsLimitReachedException
import ai.moises.exception.FieldsNotFilledException
import ai.moises.exception.InvalidEmailException
import ai.moises.extension.isEmailAddress
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authstate.AuthStateFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class EmailSignViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val authManager: AuthManagerImpl,
    private val registrationCountSharedPreference: AppSharedPreferences,
    eventsSharedPreferences: TrackDurationPreferences,
    private val userSharedPreferences: UserStore
) : ViewModel() {

    private val authErrorsState = MutableLiveData<AuthStateFailure>()
    /**
     * The initial option comes from the "first_device_login" flag, which defaults to true when
     * absent: no stored value gives SIGN_UP and a stored false gives SIGN_IN.
     */
    private val signOptionState = MutableLiveData(
        when (eventsSharedPreferences.tracksDurationSharedPreferences.getBoolean("first_device_login", true)) {
            true -> SignOption.SIGN_UP
            else -> SignOption.SIGN_IN
        }
    )
    internal val emailMarketingEnabledState = MutableLiveData(false)

    val authErrors = authErrorsState
    val signOptionLive = signOptionState

    var email: String = ""
    var password: String = ""

    val emailMarketingEnabled = emailMarketingEnabledState

    init {
        setupShouldEnableEmailMarketingListener()
    }

    private fun setupShouldEnableEmailMarketingListener() {
        // The collection runs on viewModelScope until the view model is cleared and copies each
        // emitted value into emailMarketingEnabledState.
        viewModelScope.launch {
            (userSharedPreferences as UserSharedPreferencesImpl).booleanState.collect { emailMarketingEnabledState.value = it }
        }
    }

    fun onEmailMarkingSettingChanges(isEnabled: Boolean) {
        // The write to booleanState runs on the injected dispatcher and reaches
        // emailMarketingEnabledState through the collector started in init.
        viewModelScope.launch(dispatcher) {
            (userSharedPreferences as UserSharedPreferencesImpl).booleanState.value = isEnabled
        }
    }

    fun selectSignOption(signOption: SignOption) {
        signOptionState.value = signOption
    }

    fun performAuth(signOption: SignOption) {
        viewModelScope.launch {
            try {
                // The checks run in a fixed order and the first failure wins. With email "" and
                // password "", the result is FieldsNotFilledException, not InvalidEmailException,
                // and a malformed email is reported before a blank password.
                if (email.isBlank()) {
                    throw FieldsNotFilledException()
                }
                if (!isEmailAddress(email)) {
                    throw InvalidEmailException()
                }
                if (password.isBlank()) {
                    throw FieldsNotFilledException()
                }
                // Sign-up is refused once three registrations have been counted
                if (
                    signOption == SignOption.SIGN_UP &&
                    registrationCountSharedPreference.sharedPreferences.getInt("register_count", 0) >= 3
                ) {
                    throw AccountRegistrationsLimitReachedException()
                }

                performAuthWithEmailAndPassword(email, password, signOption)
            } catch (ex: Exception) {
                // An exception thrown by any check becomes an AuthStateFailure posted to
                // authErrors.
                authErrorsState.value = AuthStateFailure(ex)
            }
        }
    }

    /**
     * This launches a separate coroutine on viewModelScope that maps the option to a qualifier,
     * builds the strategy and passes it to authManager.performAuth, and it returns as soon as that
     * coroutine is launched.
     */
    private suspend fun performAuthWithEmailAndPassword(email: String, password: String, signOption: SignOption) {
        viewModelScope.launch {
            val authStrategyQualifier = when (signOption) {
                SignOption.SIGN_IN -> AuthStrategyQualifier.EmailSingIn
                SignOption.SIGN_UP -> AuthStrategyQualifier.EmailSignUp
            }
            val authStrategy = createAuthStrategy(authStrategyQualifier, email, password)
            if (authStrategy != null) {
                authManager.performAuth(authStrategy)
            }
        }
    }

    /**
     * EmailSingIn gives EmailAuthStrategy and EmailSignUp gives FirebaseEmailSignUpAuthStrategy.
     * Any other qualifier yields null, and the caller then skips the auth call.
     */
    private fun createAuthStrategy(
        authStrategyQualifier: AuthStrategyQualifier,
        email: String,
        password: String
    ): FirebaseAuthStrategy? =
        when (authStrategyQualifier) {
            AuthStrategyQualifier.EmailSingIn -> EmailAuthStrategy(email, password)
            AuthStrategyQualifier.EmailSignUp -> FirebaseEmailSignUpAuthStrategy(email, password)

            else -> null
        }
}
