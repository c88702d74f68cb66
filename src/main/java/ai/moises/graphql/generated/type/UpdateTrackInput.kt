/*
 * Input object for a track update, carrying only the new non-null name.
 */
package ai.moises.graphql.generated.type

data class UpdateTrackInput(
  val name: String,
)
