package ai.moises.ui

import ai.moises.auth.SignOption
import authstate.AuthState
import authstate.AuthStateSignIn
import com.google.firebase.auth.FirebaseAuth

class SkillsAndGoalsAbTestAuthFilter {

    /**
     * True only when the current user is non-null and the state is a SIGN_UP sign-in.
     */
    operator fun invoke(auth: FirebaseAuth, authState: AuthState): Boolean {
        val user = auth.currentUser
        return user != null &&
                authState is AuthStateSignIn &&
                authState.signOption == SignOption.SIGN_UP
    }
}
