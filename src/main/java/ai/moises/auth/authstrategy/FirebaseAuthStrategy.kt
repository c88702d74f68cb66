/*
 * Base class for credential-based Firebase authentication: a subclass supplies a credential and a
 * provider, and performAuth turns them into a flow that emits a loading state and then a sign-in
 * state. If the current Firebase user is anonymous, the credential is first linked to that user,
 * with plain sign-in as the fallback. Otherwise the code signs in directly. A null credential
 * counts as a cancellation, and the result maps to SIGN_UP only when Firebase marks the user as
 * new.
 */
package ai.moises.auth.authstrategy

import ai.moises.auth.SignOption
import ai.moises.data.model.UserAuthProvider
import ai.moises.exception.AuthenticationCanceledException
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

abstract class FirebaseAuthStrategy {
    /**
     * A null return makes both linking and sign-in throw AuthenticationCanceledException.
     */
    abstract suspend fun fetchCredential(): AuthCredential?

    abstract val authProvider: UserAuthProvider

    /**
     * Falls back to signing in with the credential when linking fails
     * and returns that sign-in's result.
     */
    open suspend fun linkOrSignUser(
        credential: AuthCredential?,
        user: FirebaseUser
    ): AuthResult {
        return withContext(Dispatchers.IO) {
            // runCatching also catches the cancellation for a null credential, so that case falls
            // through to signInWithCredential, which throws the same exception again.
            val linkingResult = runCatching {
                linkUserToCredential(user, credential)
            }
            // If this fallback sign-in throws, that exception propagates instead of the linking
            // failure.
            if (linkingResult.isFailure) {
                return@withContext signInWithCredential(credential)
            }
            return@withContext linkingResult.getOrThrow()
        }
    }

    suspend fun linkUserToCredential(user: FirebaseUser, credential: AuthCredential?): AuthResult =
        withContext(Dispatchers.IO) {
            if (credential == null) {
                throw AuthenticationCanceledException()
            }
            val idTokenTask =
                user.linkWithCredential(credential).await()
            return@withContext idTokenTask
        }

    open suspend fun signInWithCredential(credential: AuthCredential?): AuthResult =
        withContext(Dispatchers.IO) {
            if (credential == null) {
                throw AuthenticationCanceledException()
            }
            val idTokenTask =
                FirebaseAuth.getInstance()
                    .signInWithCredential(credential)
                    .await()
            return@withContext idTokenTask
        }

    open fun reset() {}

    open fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * The flow is cold: nothing runs until it is collected, and each collection fetches a fresh
     * credential. Exceptions reach the collector after AuthStateLoading has already been emitted.
     */
    fun performAuth() = flow {
        emit(AuthStateLoading)
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val authCredential = fetchCredential()
        val authResult =
            if (firebaseUser == null || !firebaseUser.isAnonymous) {
                signInWithCredential(authCredential)
            } else {
                linkOrSignUser(credential = authCredential, user = firebaseUser)
            }
        emit(toSignInResult(authResult))
    }

    private fun toSignInResult(result: AuthResult): AuthStateSignIn {
        // Missing additional user info yields SIGN_IN.
        val hasSignUpFlag = result.additionalUserInfo?.isNewUser == true
        val signOption = if (hasSignUpFlag) SignOption.SIGN_UP else SignOption.SIGN_IN
        // Stays null when the result carries no user.
        val userUid = result.user?.uid
        return AuthStateSignIn(signOption, userUid)
    }
}
