package ai.moises.auth.twitter

import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.data.model.UserAuthProvider
import android.app.Activity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.OAuthProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The [TwitterAuthStrategy] class is responsible for handling the authentication process
 * using the [OAuthProvider.Builder] with the Twitter provider, using its own [Activity] reference.
 *
 * @param activity The [Activity] that will be used to start the sign-in flow.
 */
internal class TwitterAuthStrategy(activity: Activity) : FirebaseAuthStrategy() {

    /**
     * Held weakly so this strategy does not keep a destroyed Activity alive; once it is collected
     * or cleared by reset, fetchCredential returns null.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Built on first use, then reused for every later sign-in attempt.
     */
    private val twitterOAuthProvider: OAuthProvider by lazy {
        OAuthProvider.newBuilder(PROVIDER_ID).build()
    }

    override val authProvider: UserAuthProvider = UserAuthProvider.TWITTER

    override suspend fun fetchCredential(): AuthCredential? {
        val activity = activityRef.get() ?: return null
        val provider = twitterOAuthProvider
        return withContext(Dispatchers.IO) {
            // Resumes a sign-in flow that is already in progress, if any.
            val pendingResult = FirebaseAuth.getInstance().pendingAuthResult?.await()
            if (pendingResult != null) {
                return@withContext pendingResult.credential
            }
            try {
                FirebaseAuth.getInstance()
                    .startActivityForSignInWithProvider(activity, provider)
                    .await()
                    ?.credential
            } catch (exception: FirebaseAuthException) {
                // Leaving the web sign-in page fails the flow with this code: no credential, a cancel.
                if (exception.errorCode == "ERROR_WEB_CONTEXT_CANCELED") null else throw exception
            }
        }
    }

    /**
     * After this, every fetchCredential call on this instance returns null.
     */
    override fun reset() {
        activityRef.clear()
    }

    companion object {
        private const val PROVIDER_ID = "twitter.com"
    }
}
