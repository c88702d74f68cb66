package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class OperationStatus(
  val rawValue: String,
) {
  QUEUED("QUEUED"),
  STARTED("STARTED"),
  COMPLETED("COMPLETED"),
  FAILED("FAILED"),
  /**
   * The value is not a known enum value either because a new value was added recently or because a wrong enum value was sent by the server
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This lists the four server values, and UNKNOWN__ is excluded because it only marks an
     * unrecognised status.
     */
    val type: EnumType = EnumType("OperationStatus", listOf("QUEUED", "STARTED", "COMPLETED", "FAILED"))
  }
}
