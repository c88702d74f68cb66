/*
 * Wraps one optional filter value, set to Optional.Absent, and bases equality, hashing and the
 * text form on that value alone.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

class LanguageFilters {
  val availableLyricsTranscription: Optional<Any?> = Optional.Absent

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LanguageFilters) return false

    if (availableLyricsTranscription != other.availableLyricsTranscription) return false

    return true
  }

  override fun hashCode(): Int {
    // Returns the field's own hash directly because it is the only field.
    return availableLyricsTranscription.hashCode()
  }

  override fun toString(): String = "LanguageFilters(availableLyricsTranscription=$availableLyricsTranscription)"
}
