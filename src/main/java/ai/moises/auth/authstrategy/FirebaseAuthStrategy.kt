package ai.moises.auth.authstrategy

import ai.moises.auth.SignOption
import ai.moises.data.model.UserAuthProvider
import ai.moises.exception.AuthenticationCanceledException
import c.AuthStateLoading
import c.AuthStateSignIn
import E9.FirebaseAppHolder
import I7.ApplicationScopeProvider
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.internal.zzaf
import com.google.firebase.auth.internal.zzz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import y7.await

/**
 * performAuth returns a cold flow, so every collection fetches a fresh credential and runs the
 * flow again.
 */
abstract class FirebaseAuthStrategy {
    abstract suspend fun fetchCredential(): AuthCredential

    abstract fun getAuthProvider(): UserAuthProvider

    /**
     * Falls back to signing in with the credential when linking fails;
     * the linking failure is still rethrown afterwards.
     */
    open suspend fun linkOrSignUser(
        credential: AuthCredential,
        user: FirebaseUser
    ): AuthResult {
        return withContext(Dispatchers.IO) {
            val linkingResult = runCatching {
                linkUserToCredential(user, credential)
            }
            // If this fallback sign-in throws, that exception propagates instead of the linking
            // failure; its result is never returned.
            if (linkingResult.isFailure) {
                signInWithCredential(credential)
            }
            return@withContext linkingResult.getOrThrow()
        }
    }

    suspend fun linkUserToCredential(user: FirebaseUser, credential: AuthCredential?): AuthResult =
        withContext(Dispatchers.IO) {
            // A null credential is treated as user cancellation.
            if (credential == null) {
                throw AuthenticationCanceledException()
            }
            // The cast throws ClassCastException for any user not of type zzaf.
            val idTokenTask =
                FirebaseAuth.getInstance(FirebaseAppHolder.getInstance((user as zzaf).c)).d(
                    user,
                    credential
                ).await()
            return@withContext idTokenTask
        }

    open suspend fun signInWithCredential(credential: AuthCredential?): AuthResult =
        withContext(Dispatchers.IO) {
            if (credential == null) {
                throw AuthenticationCanceledException()
            }
            val idTokenTask =
                ApplicationScopeProvider.getFirebaseAuth()
                    .signInWithCredential(credential)
                    .await()
            return@withContext idTokenTask
        }

    open fun reset() {}

    open fun signOut() {
        ApplicationScopeProvider.getFirebaseAuth().c()
    }

    fun performAuth() = flow {
        // Emitted before fetchCredential, so collectors see loading while the credential is being
        // obtained.
        emit(AuthStateLoading)
        val firebaseUser = ApplicationScopeProvider.getFirebaseAuth().f
        val authCredential = fetchCredential()
        val authResult =
            if (firebaseUser == null || !firebaseUser.I()) {
                signInWithCredential(authCredential)
            } else {
                linkOrSignUser(credential = authCredential, user = firebaseUser)
            }
        emit(toSignInResult(authResult))
    }

    private fun toSignInResult(result: AuthResult): AuthStateSignIn {
        val resultImpl = result as zzz
        // A null b or missing flag yields SIGN_IN.
        val hasSignUpFlag = resultImpl.b?.c == true
        val signOption = if (hasSignUpFlag) SignOption.SIGN_UP else SignOption.SIGN_IN
        // Stays null when a is null.
        val userUid = resultImpl.a?.let { it.b.a }
        return AuthStateSignIn(signOption, userUid)
    }
}
