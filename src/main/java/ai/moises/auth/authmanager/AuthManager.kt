package ai.moises.auth.authmanager

import androidx.fragment.app.FragmentActivity
import auth.SignInAction
import authstate.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Signs the user in, out and again, and publishes the outcome as [AuthState]s.
 */
interface AuthManager {
    val publicAuthState: SharedFlow<AuthState>

    suspend fun onAuthStateChanged(userId: String?)

    fun reauthenticate(reauthStrategy: SignInAction): Flow<AuthState>

    suspend fun performAuth(authFlow: Flow<AuthState>)

    suspend fun createAnonymousUser()

    suspend fun logOut(activity: FragmentActivity)
}
