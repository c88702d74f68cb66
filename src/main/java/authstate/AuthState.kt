package authstate

import ai.moises.auth.SignOption

/** The state of a sign-in, sign-up or session, as the auth manager publishes it. */
sealed interface AuthState

/** Nothing has been attempted yet. */
object AuthIdle : AuthState

/** A sign-in, sign-up or re-authentication is running. */
object AuthStateLoading : AuthState

/** The user signed in ([SignOption.SIGN_IN]) or signed up ([SignOption.SIGN_UP]). */
data class AuthStateSignIn(val signOption: SignOption, val userId: String?) : AuthState

/** The attempt failed with [exception]. */
data class AuthStateFailure(val exception: Exception) : AuthState

/** The user cancelled the attempt. */
object AuthCanceled : AuthState

/** The user is signed out (an earlier session existed). */
object SignedOutStatus : AuthState

/** A signed-in state. */
typealias AuthenticatedState = AuthStateSignIn

/** Same as [SignedOutStatus]. */
typealias SignedOut = SignedOutStatus
