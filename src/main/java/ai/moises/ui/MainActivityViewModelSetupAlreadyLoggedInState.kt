package ai.moises.ui

import authstate.SignedOutStatus
import firebase.FirebaseEdition

private fun MainActivityViewModel.setupAlreadyLoggedInState() {
    // A missing current user counts as not logged in.
    val isAlreadyLoggedIn = FirebaseEdition.auth.currentUser?.let {
        !it.I()
    } ?: false

    // Only sets the status when logged in and otherwise leaves it untouched.
    if (isAlreadyLoggedIn) {
        authManager.signedOutStatusFlow.value = SignedOutStatus
    }
}
