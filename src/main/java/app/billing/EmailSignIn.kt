package app.billing

import ai.moises.exception.LostConnectionException
import ai.moises.utils.ConnectivityMonitor
import auth.SignInAction
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

class EmailSignIn(
    @JvmField
    var email: String?,

    @JvmField
    var password: String?,
) : SignInAction {

    override suspend fun signIn() {
        // When offline, fails with LostConnectionException before any credential work.
        if (!ConnectivityMonitor.isConnected()) throw LostConnectionException()

        val email = requireNotNull(this.email)
        val password = requireNotNull(this.password)
        val credential = EmailAuthProvider.getCredential(email, password)

        // With no signed-in user, nothing more happens; otherwise sign-in waits for the
        // re-authentication of the current user with the email credential.
        FirebaseAuth.getInstance().currentUser?.reauthenticate(credential)?.await()
    }
}
