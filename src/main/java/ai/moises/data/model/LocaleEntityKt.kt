@file:JvmName("LocaleEntityKt")

package ai.moises.data.model

// Finds the entity matching the locale or its language part, else the one matching the default locale.
public fun findLocaleEntity(
    locale: String,
    defaultLocale: String,
    list: List<LocaleEntity>,
): LocaleEntity? {
    // List order decides ties. For "en_US" it accepts "en_US" or "en". substringBefore returns the
    // whole string when the delimiter is absent. It returns null if neither this search nor the
    // defaultLocale search finds a match.
    return list.firstOrNull {
        (it.locale.equals(locale, true) || it.locale.equals(locale.substringBefore("_"), true) || it.locale.equals(
            locale.substringBefore("-"), true
        ))
    } ?: list.firstOrNull { it.locale.equals(defaultLocale, true) }
}
