package app.paywall.model

import services.ServiceLocator

/**
 * The primary constructor is private, so callers cannot pass a locale. Equality still compares
 * locale, so instances built under different locales differ.
 */
data class UserIdentifyData private constructor(
    val uuid: String,
    val email: String,
    val isEmailVerified: Boolean,
    val locale: String,
) {
    // The locale is always taken from the app's current locale.
    constructor(uuid: String, email: String, isEmailVerified: Boolean) : this(
        uuid,
        email,
        isEmailVerified,
        ServiceLocator.instance.localeRepository().currentLocale().locale.toLanguageTag(),
    )
}
