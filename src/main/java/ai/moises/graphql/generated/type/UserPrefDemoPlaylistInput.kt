/*
 * hideFromLibrary has no default and must always be passed, even as Absent; optOut defaults to
 * Absent.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

data class UserPrefDemoPlaylistInput(
  val hideFromLibrary: Optional<Boolean?>,
  val optOut: Optional<Boolean?> = Optional.Absent,
)
