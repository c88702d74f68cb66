/*
 * Combines Firebase auth, the welcome flag, the auth manager state and the playlist-upload sync
 * flag into one destination, then publishes each value through applyMainDestination. The Nothing
 * return type holds because collecting a StateFlow never completes.
 */
package ai.moises.ui

import ai.moises.auth.SignOption
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.extension.authState
import ai.moises.ui.main.MainDestination
import androidx.lifecycle.viewModelScope
import authstate.AuthStateFailure
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import com.google.firebase.auth.FirebaseAuth

internal suspend fun MainActivityViewModel.collectMainDestination(): Nothing = combine(
    flow = FirebaseAuth.getInstance().authState(),
    flow2 = userSharedPreferences.welcomeFlow,
    flow3 = authManager.authState,
    flow4 = userSharedPreferences.latestPlaylistUploadsFlow
) { auth, shouldShowWelcome,
      authCurrentState, latestUploadsSynced ->
    val firebaseUser = auth.currentUser
    // deepLinkHandled becomes true whenever it differs from "a signed-in, non-anonymous user
    // exists". Nothing here sets it back to false.
    if (deepLinkHandled != (firebaseUser != null && !firebaseUser.isAnonymous)) {
        deepLinkHandled = true
    }
    when {
        // Branches are checked in order, so a missing or anonymous user sees Welcome first.
        shouldShowWelcome && (firebaseUser == null || firebaseUser.isAnonymous) -> MainDestination.Welcome
        firebaseUser != null && authCurrentState is AuthStateSignIn
                && authCurrentState.signOption == SignOption.SIGN_UP
                && (runCatching {
            // A thrown lookup or a non-Boolean result falls back to the config's default.
            featuresConfigRepository.getFeatureConfig(
                featureConfigKey = AppFeatureConfig.OnboardingSillsAndGoalsABTest.key,
                defaultValue = AppFeatureConfig.OnboardingSillsAndGoalsABTest.defaultValue
            ) as Boolean
        }.getOrNull() ?: (AppFeatureConfig.OnboardingSillsAndGoalsABTest.defaultValue as Boolean))
                && latestUploadsSynced.not()
        -> MainDestination.SkillsAndGoals
        firebaseUser != null && authCurrentState !is AuthStateFailure && authCurrentState != AuthStateLoading -> MainDestination.Home
        // An existing user whose auth state is failed or loading yields null.
        firebaseUser == null -> MainDestination.UserSign
        else -> null
    }
}.stateIn(viewModelScope).collect { applyMainDestination(it) }
