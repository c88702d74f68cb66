/*
 * Carries an instrument entry's skill level and instrument id, each wrapped in Optional so either
 * can be omitted, with value-based equality, hashing and toString.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

class UserInstrumentsInput(
  val skillLevel: Optional<String?>,
  val instrumentId: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserInstrumentsInput) return false

    // Equality checks the wrappers, so an omitted value never equals an explicitly present null.
    if (skillLevel != other.skillLevel) return false
    if (instrumentId != other.instrumentId) return false

    return true
  }

  override fun hashCode(): Int {
    // Hash mixes both wrappers with multiplier 31, matching the fields equals compares.
    var result = skillLevel.hashCode()
    result = 31 * result + instrumentId.hashCode()

    return result
  }

  override fun toString(): String {
    return "UserInstrumentsInput(skillLevel=$skillLevel, instrumentId=$instrumentId)"
  }
}
