package ai.moises.auth.facebook

import ai.moises.utils.activityresultdispatcher.ActivityResultDispatcher
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Facebook Login over [activity] through Facebook's SDK. The login screen's result reaches
 * [callbackManager] through the activity's results, which [FacebookAuthDispatcher] hands on.
 */
class FacebookAuthProvider(activity: FragmentActivity) {
    private val activityRef = WeakReference(activity)

    val callbackManager: Lazy<CallbackManager> = lazy { CallbackManager.Factory.create() }

    private val dispatcher = FacebookAuthDispatcher(this)

    /**
     * Returns the access token of the login, or null when the activity is gone or the user backs
     * out.
     */
    suspend fun signIn(): String? {
        val activity = activityRef.get() ?: return null
        val loginManager = LoginManager.getInstance()
        return suspendCancellableCoroutine { continuation ->
            val finish = {
                loginManager.unregisterCallback(callbackManager.value)
                dispatcher.release()
            }
            ActivityResultDispatcher.INSTANCE.register(dispatcher)
            loginManager.registerCallback(callbackManager.value, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    finish()
                    continuation.resume(result.accessToken.token)
                }

                override fun onCancel() {
                    finish()
                    continuation.resume(null)
                }

                override fun onError(error: FacebookException) {
                    finish()
                    continuation.resumeWithException(error)
                }
            })
            continuation.invokeOnCancellation { finish() }
            loginManager.logInWithReadPermissions(activity, PERMISSIONS)
        }
    }

    /**
     * Without an initialized SDK there is no Facebook session to end.
     */
    fun signOut() {
        if (FacebookSdk.isInitialized()) LoginManager.getInstance().logOut()
    }

    fun clear() {
        activityRef.clear()
        dispatcher.release()
    }

    companion object {
        private val PERMISSIONS = listOf("email", "public_profile")
    }
}
