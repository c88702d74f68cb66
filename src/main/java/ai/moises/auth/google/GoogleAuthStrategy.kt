package ai.moises.auth.google

import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.data.model.UserAuthProvider
import com.google.firebase.auth.AuthCredential

/**
 * Signs in to Firebase with the ID token of the Google account that [googleAuthProvider] gets.
 */
class GoogleAuthStrategy(private val googleAuthProvider: GoogleAuthProvider) : FirebaseAuthStrategy() {
    override val authProvider: UserAuthProvider = UserAuthProvider.GOOGLE

    /**
     * Null when the user backs out, which the base class turns into a canceled sign-in.
     */
    override suspend fun fetchCredential(): AuthCredential? =
        googleAuthProvider.signIn()?.let {
            com.google.firebase.auth.GoogleAuthProvider.getCredential(it, null)
        }

    override fun reset() {
        googleAuthProvider.clear()
    }

    override fun signOut() {
        super.signOut()
        googleAuthProvider.signOut()
    }
}
