/*
 * Maps the GraphQL PlaylistType enum to Kotlin constants, each keeping its wire string in
 * rawValue.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class PlaylistType(
  val rawValue: String
) {
  COMMON("COMMON"),
  COLLECTION("COLLECTION"),
  JAMSESSION("JAMSESSION"),
  BRANDED("BRANDED"),
  /**
   * Stands for values this client does not know
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema descriptor lists only the four known values; UNKNOWN__ exists on the client side
     * alone.
     */
    @JvmField
    val type: EnumType = EnumType(
        "PlaylistType",
        listOf(
          "COMMON",
          "COLLECTION",
          "JAMSESSION",
          "BRANDED"
        )
    )
  }

}
