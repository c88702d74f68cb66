/*
 * Reacts to each auth state by showing or hiding the main activity's loading screen and handing
 * failures to the activity. On cancellation it also resets and drops the pending strategy, then
 * reports a sign-out. Any state not matched, null included, only hides the loading screen.
 */
package ai.moises.ui

import authstate.AuthCanceled
import authstate.AuthState
import authstate.AuthStateFailure
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import authstate.SignedOut
import kotlin.jvm.internal.Lambda

internal class AuthStateObserver(private val activity: MainActivity) : Lambda<Unit>(1), Function1<AuthState?, Unit> {
    override fun invoke(authState: AuthState?) {
        if (authState == AuthStateLoading) {
            activity.showLoadingScreen()
        } else if (authState is AuthStateSignIn) {
            activity.hideLoadingScreen()
        } else if (authState is AuthStateFailure) {
            activity.onAuthFailed(authState.exception)
        } else if (authState == AuthCanceled) {
            activity.hideLoadingScreen()
            val authManager = activity.mainViewModel.authManager
            // Reset the pending auth strategy and drop the reference to it
            authManager.authStrategyRef?.get()?.reset()
            authManager.authStrategyRef?.clear()
            // This runs after the reference is cleared, so the signed-out state is published with
            // no strategy still held.
            authManager.onAuthStateChanged(SignedOut)
        } else {
            activity.hideLoadingScreen()
        }
    }
}
