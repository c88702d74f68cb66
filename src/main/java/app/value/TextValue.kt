/*
 * Wraps a string so that equality, hashing and toString depend only on the text. Java callers can
 * use the static of method.
 */
package app.value

class TextValue(
	val text: String,
) {
	override fun hashCode(): Int = text.hashCode()

	override fun equals(other: Any?): Boolean =
		other is TextValue && text == other.text

	override fun toString(): String =
		text

	companion object {
		@JvmStatic
		fun of(text: String) = TextValue(text)
	}
}
