/*
 * Turns one Unicode code point into a string; code points above U+FFFF become a surrogate pair.
 */
package ai.moises.extension

internal object CountryFlagCodePointMapper : (Int) -> CharSequence {
    override fun invoke(codePoint: Int): CharSequence = String(Character.toChars(codePoint))
}
