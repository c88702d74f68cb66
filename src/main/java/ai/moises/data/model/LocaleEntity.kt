/*
 * Marks a type that carries a locale string, which findLocaleEntity compares.
 */
package ai.moises.data.model

interface LocaleEntity {
    val locale: String
}
