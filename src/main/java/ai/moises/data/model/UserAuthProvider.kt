package ai.moises.data.model

import ai.moises.R

/**
 * How the user signs in; value is the provider name, loggedInWithTextRes the "logged in with" text,
 * icon the provider's logo.
 */
enum class UserAuthProvider(val value: String, val loggedInWithTextRes: Int, val icon: Int?) {
    EMAIL("password", R.string.logged_in_with_email, R.drawable.ic_mail),
    GOOGLE("google.com", R.string.logged_in_with_google, R.drawable.ic_logo_google),
    FACEBOOK("facebook.com", R.string.logged_in_with_facebook, R.drawable.ic_logo_facebook),
    TWITTER("twitter.com", R.string.logged_in_with_twitter, R.drawable.ic_logo_x);

    companion object {
        fun fromValue(value: String?): UserAuthProvider? = entries.firstOrNull { it.value == value }
    }
}
