/*
 * Mirrors the AnnouncementElement schema enum; UNKNOWN__ is left out of the EnumType value list,
 * so the descriptor lists only three values.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class AnnouncementElement(
  val rawValue: String,
) {
  TOOLTIP("TOOLTIP"),
  BANNER("BANNER"),
  SIDEBANNER("SIDEBANNER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "AnnouncementElement",
      values = listOf("TOOLTIP", "BANNER", "SIDEBANNER")
    )
  }
}
