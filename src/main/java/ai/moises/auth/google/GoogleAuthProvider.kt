/*
 * Runs Google Sign-In as a suspending call. signIn registers a one-off launcher under a fixed key
 * in the activity's result registry and launches the client's sign-in intent. It then suspends
 * until the result arrives and reads the account's ID token from the returned intent. A cancelled
 * picker gives null and any other ApiException is rethrown. The activity is held weakly, and clear
 * drops it.
 */
package ai.moises.auth.google

import ai.moises.R
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

/**
 * Google Sign-In over [activity] through Play services' client: shows Google's account picker and
 * gives back the picked account's ID token, which Firebase takes as the credential.
 */
class GoogleAuthProvider(activity: FragmentActivity) {
    private val activityRef = WeakReference(activity)

    /**
     * The client is built once, in the constructor. requestIdToken with the web client id is what
     * makes the account carry an idToken.
     */
    private val client: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    )

    /**
     * Returns null when the activity is gone or the user backs out of the picker.
     */
    suspend fun signIn(): String? {
        val activity = activityRef.get() ?: return null
        val data = suspendCancellableCoroutine<Intent?> { continuation ->
            lateinit var launcher: ActivityResultLauncher<Intent>
            // lateinit lets the result callback refer to the launcher it belongs to. The callback
            // unregisters it after the single result, which frees the fixed key for the next
            // sign-in.
            launcher = activity.activityResultRegistry.register(
                RESULT_KEY,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher.unregister()
                continuation.resume(result.data)
            }
            // If the coroutine is cancelled before a result arrives, the registration is removed
            // here.
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(client.signInIntent)
        }
        return try {
            GoogleSignIn.getSignedInAccountFromIntent(data).await().idToken
        } catch (exception: ApiException) {
            // Only SIGN_IN_CANCELLED turns into null; every other status code reaches the caller
            // as the exception.
            if (exception.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) null else throw exception
        }
    }

    fun signOut() {
        client.signOut()
    }

    fun clear() {
        // After this, signIn returns null at once, because activityRef.get() is null.
        activityRef.clear()
    }

    companion object {
        private const val RESULT_KEY = "google_sign_in"
    }
}
