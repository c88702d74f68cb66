/*
 * Mirrors the ChordSkillLevel schema enum; UNKNOWN__ is left out of the EnumType value list, so
 * the descriptor names only three levels.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class ChordSkillLevel(
  val rawValue: String,
) {
  BEGINNER("BEGINNER"),
  INTERMEDIATE("INTERMEDIATE"),
  PRO("PRO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ChordSkillLevel",
      values = listOf("BEGINNER", "INTERMEDIATE", "PRO")
    )
  }
}
