package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

/**
 * The various supported file providers.
 *
 */
enum class FileProvider(
  val rawValue: String,
) {
  FILESYSTEM("FILESYSTEM"),
  URL("URL"),
  RECORD("RECORD"),
  /**
   * The value is not a known enum value either because a new value was added recently or because a wrong enum value was sent by the server
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out of the schema value list because it only stands for values this client
     * does not recognise.
     */
    val type: EnumType = EnumType("FileProvider", listOf("FILESYSTEM", "URL", "RECORD"))
  }
}
