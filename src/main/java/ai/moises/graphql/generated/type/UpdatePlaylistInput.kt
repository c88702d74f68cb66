/*
 * Carries the fields for a playlist update, each wrapped in Optional so a field can be left out,
 * with value-based equality and hashing.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

class UpdatePlaylistInput(
  val name: Optional<String?>,
  val description: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdatePlaylistInput) return false

    // The Optional wrappers are compared themselves, so an absent name and a present null name
    // count as different.
    if (name != other.name) return false
    if (description != other.description) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + description.hashCode()

    return result
  }

  override fun toString(): String {
    return "UpdatePlaylistInput(name=$name, description=$description)"
  }
}
