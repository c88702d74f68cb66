/*
 * Maps a provider qualifier to a Firebase auth strategy built from the given activity and passes
 * it to the auth manager. Google and Facebook wrap a provider object, while Twitter takes the
 * activity directly. Any other qualifier yields null, so nothing is started.
 */
package ai.moises.ui.socialmediasign

import ai.moises.auth.authstrategy.AuthStrategyQualifier
import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.auth.facebook.FacebookAuthProvider
import ai.moises.auth.facebook.FirebaseFacebookAuthStrategy
import ai.moises.auth.google.GoogleAuthProvider
import ai.moises.auth.google.GoogleAuthStrategy
import ai.moises.auth.twitter.TwitterAuthStrategy
import androidx.appcompat.app.AppCompatActivity

internal suspend fun SocialMediaSignViewModel.performAuthBody(
    authStrategyQualifier: AuthStrategyQualifier,
    activity: AppCompatActivity
) {
    /**
     * Creates the auth strategy based on the qualifier.
     */
    val authStrategy: FirebaseAuthStrategy? = when (authStrategyQualifier) {
        // run(::GoogleAuthStrategy) passes the provider as the constructor argument, so this is
        // the same as GoogleAuthStrategy(GoogleAuthProvider(activity)).
        AuthStrategyQualifier.Google -> GoogleAuthProvider(activity).run(::GoogleAuthStrategy)
        AuthStrategyQualifier.Facebook -> FirebaseFacebookAuthStrategy(
            FacebookAuthProvider(
                activity
            )
        )
        AuthStrategyQualifier.Twitter -> TwitterAuthStrategy(activity)
        else -> null
    }
    /**
     * Performs the auth using the auth strategy.
     */
    authStrategy?.let {
        authManager.performAuth(it)
    }
}
