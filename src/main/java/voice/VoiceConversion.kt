/*
 * Holds an id, a name defaulting to empty, and untyped conversions.
 */
package voice

data class VoiceConversion(
    val id: String,
    val name: String = "",
    val conversions: List<Any>
)
