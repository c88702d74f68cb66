/*
 * Maps the GraphQL TrackCategory enum to Kotlin constants, each keeping its wire string in
 * rawValue.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class TrackCategory(
  val rawValue: String
) {
  SEPARATION("SEPARATION"),
  MASTERING("MASTERING"),
  VOICE("VOICE"),
  /**
   * Stands for values this client does not know
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Only the three known values are listed; UNKNOWN__ is left out of the schema descriptor.
     */
    val type: EnumType = EnumType(
        "TrackCategory",
        listOf(
          "SEPARATION",
          "MASTERING",
          "VOICE"
        )
    )
  }

}
