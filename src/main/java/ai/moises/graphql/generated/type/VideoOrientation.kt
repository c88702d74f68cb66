/*
 * Enumerates video orientations, each holding its raw GraphQL string, with UNKNOWN__ standing for
 * unrecognised values.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class VideoOrientation(
  val rawValue: String,
) {
  LANDSCAPE("LANDSCAPE"),
  PORTRAIT("PORTRAIT"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only LANDSCAPE and PORTRAIT as schema values, leaving out UNKNOWN__.
     */
    val type: EnumType = EnumType("VideoOrientation", listOf("LANDSCAPE", "PORTRAIT"))
  }
}
