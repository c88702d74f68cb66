package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class OutdatedReason(
  val rawValue: String,
) {
  ADAPT("ADAPT"),
  UPDATE("UPDATE"),
  /**
   * The value is not a known enum value either because a new value was added recently or because a wrong enum value was sent by the server
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Only ADAPT and UPDATE belong to the schema, and UNKNOWN__ covers anything else received.
     */
    val type: EnumType = EnumType("OutdatedReason", listOf("ADAPT", "UPDATE"))
  }
}
