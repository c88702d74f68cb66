package ai.moises.data.model

import ai.moises.R

/**
 * How the user signs in; value is the provider name, loggedInWithTextRes the "logged in with" text.
 */
enum class UserAuthProvider(val value: String, val loggedInWithTextRes: Int) {
    EMAIL("password", R.string.logged_in_with_email),
    GOOGLE("google.com", R.string.logged_in_with_google),
    FACEBOOK("facebook.com", R.string.logged_in_with_facebook),
    TWITTER("twitter.com", R.string.logged_in_with_twitter);

    companion object {
        fun fromValue(value: String?): UserAuthProvider? = entries.firstOrNull { it.value == value }
    }
}
