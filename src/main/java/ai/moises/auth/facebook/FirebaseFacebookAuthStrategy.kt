package ai.moises.auth.facebook

import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.data.model.UserAuthProvider
import com.google.firebase.auth.AuthCredential

/**
 * Signs in to Firebase with the access token of the Facebook login that [facebookAuthProvider]
 * runs.
 */
class FirebaseFacebookAuthStrategy(
    private val facebookAuthProvider: FacebookAuthProvider
) : FirebaseAuthStrategy() {
    override val authProvider: UserAuthProvider = UserAuthProvider.FACEBOOK

    /**
     * Null when the user backs out, which the base class turns into a canceled sign-in.
     */
    override suspend fun fetchCredential(): AuthCredential? =
        facebookAuthProvider.signIn()?.let {
            com.google.firebase.auth.FacebookAuthProvider.getCredential(it)
        }

    override fun reset() {
        facebookAuthProvider.clear()
    }

    override fun signOut() {
        super.signOut()
        facebookAuthProvider.signOut()
    }
}
