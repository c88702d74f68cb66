/*
 * Mirrors the ChordsNotation schema enum; UNKNOWN__ is left out of the EnumType value list, so the
 * descriptor has only two values.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class ChordsNotation(
  val rawValue: String,
) {
  DEFAULT("DEFAULT"),
  JAZZ("JAZZ"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ChordsNotation",
      values = listOf("DEFAULT", "JAZZ")
    )
  }
}
