/*
 * Groups three optional communication-preference inputs; each defaults to Optional.Absent, so any
 * group left unset is omitted from the request.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

data class UserPrefCommInput(
  val activity: Optional<UserPrefCommActivityInput?> = Optional.Absent,
  val updates: Optional<UserPrefCommUpdatesInput?> = Optional.Absent,
  val collaboration: Optional<UserPrefCommCollaborationInput?> = Optional.Absent,
)
