/*
 * A null or anonymous Firebase user leaves the auth state unchanged; a signed-in user who is not
 * anonymous sets it to SignedOutStatus.
 */
package ai.moises.ui

import authstate.SignedOutStatus
import com.google.firebase.auth.FirebaseAuth

internal fun MainActivityViewModel.setupAlreadyLoggedInAuthState() {
    val isAlreadyLoggedIn = FirebaseAuth.getInstance().currentUser?.let {
        !it.isAnonymous
    } ?: false

    if (isAlreadyLoggedIn) {
        authManager._authState.value = SignedOutStatus
    }
}
