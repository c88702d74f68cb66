/*
 * Provides email-and-password sign-in for FirebaseAuthStrategy by reporting the EMAIL provider and
 * building its credential straight from the given email and password.
 */
package ai.moises.auth.email

import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.data.model.UserAuthProvider
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider

class EmailAuthStrategy(
    private val email: String,
    private val password: String
) : FirebaseAuthStrategy() {
    override val authProvider: UserAuthProvider = UserAuthProvider.EMAIL

    override suspend fun fetchCredential(): AuthCredential {
        return EmailAuthProvider.getCredential(email, password)
    }
}
