package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class LibraryScope(
  val rawValue: String,
) {
  MY_SONGS("MY_SONGS"),
  SHARED_SONGS("SHARED_SONGS"),
  COLLECTION_SONGS("COLLECTION_SONGS"),
  /**
   * The value is not a known enum value either because a new value was added recently or because a wrong enum value was sent by the server
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema value list omits UNKNOWN__, which only represents values this client does not
     * recognise.
     */
    private val type: EnumType = EnumType("LibraryScope", listOf("MY_SONGS", "SHARED_SONGS", "COLLECTION_SONGS"))
  }
}
