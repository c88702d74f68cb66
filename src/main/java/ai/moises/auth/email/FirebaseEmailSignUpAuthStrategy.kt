package ai.moises.auth.email

import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.data.model.UserAuthProvider
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirebaseEmailSignUpAuthStrategy(
    private val email: String,
    private val password: String
) : FirebaseAuthStrategy() {
    override val authProvider: UserAuthProvider = UserAuthProvider.EMAIL

    // A credential is only built when an anonymous user is signed in, so it can be linked to that user.
    override suspend fun fetchCredential(): AuthCredential? =
        withContext(Dispatchers.IO) {
            FirebaseAuth.getInstance().currentUser?.takeIf { it.isAnonymous }?.let {
                EmailAuthProvider.getCredential(email, password)
            }
        }

    // If linking fails, the user is created and its result is returned.
    override suspend fun linkOrSignUser(credential: AuthCredential?, user: FirebaseUser): AuthResult {
        return withContext(Dispatchers.IO) {
            runCatching {
                linkUserToCredential(user, credential)
            }.getOrElse {
                // If createUser throws, its exception escapes instead of the link failure.
                createUser()
            }
        }
    }

    /**
     * The credential is ignored; a new account is created from the stored email and password.
     */
    override suspend fun signInWithCredential(credential: AuthCredential?) =
        createUser()

    private suspend fun createUser(): AuthResult =
        withContext(Dispatchers.IO) {
            FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(email, password)
                .await()
        }
}
