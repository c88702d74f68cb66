/*
 * Reacts to each emitted AuthState by launching side-effect coroutines on the view model's scope,
 * then publishes the state to the view model's _authState. Sign-ups get extra onboarding work.
 * Every sign-in gets feature-config, badge and marketing-email setup. Sign-ins and signed-out
 * states both refresh identity, feature flags and limitations.
 */
package ai.moises.ui

import ai.moises.auth.SignOption
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import androidx.lifecycle.viewModelScope
import authstate.AuthState
import authstate.AuthStateSignIn
import authstate.SignedOutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AuthStateCollector(private val viewModel: MainActivityViewModel) : FlowCollector<AuthState> {

    override suspend fun emit(value: AuthState) {
        handleAuthState(value)
    }

    private suspend fun handleAuthState(authState: AuthState) {
        val currentAuthState = authState

        // Only a SIGN_UP sign-in enters here, and it also falls into the two branches below, so
        // all three groups of work run for it.
        if (currentAuthState is AuthStateSignIn &&
            currentAuthState.signOption == SignOption.SIGN_UP
        ) {
            viewModel.viewModelScope.launch {
                viewModel.setupEmailIsVerifiedCheckForSignUp()
            }

            (viewModel.userSharedPreferences as UserSharedPreferencesImpl)
                .setShowNewMixerOnboardingTutorial(true)

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.tryPreloadFirstDemoSongInteractor()
            }
        }

        if (currentAuthState is AuthStateSignIn) {
            viewModel.viewModelScope.launch {
                viewModel.doWithFeatureConfigs {
                    SongSectionsIntroductionFlag(viewModel)(it)
                }
            }

            viewModel.viewModelScope.launch {
                viewModel.setupChordsBadgeAsOpened()
            }

            viewModel.viewModelScope.launch {
                viewModel.tryEnableMarketingEmail()
            }
        }

        // Other AuthState subtypes skip every launch and only update _authState.
        if (currentAuthState is AuthStateSignIn || currentAuthState is SignedOutStatus) {
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                IdentifyCurrentUserBlock(viewModel)()
            }

            viewModel.viewModelScope.launch {
                viewModel.refreshFeatureFlags()
            }

            viewModel.viewModelScope.launch {
                viewModel.refreshFeatureLimitations()
            }

            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                viewModel.setNeedToShowWelcomeOnboarding(false)
            }
        }

        // This runs without waiting for the launched coroutines, so observers may see the new
        // state before those side effects finish.
        viewModel._authState.value = currentAuthState
    }
}
