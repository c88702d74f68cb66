package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

/**
 * Each list entry is itself Optional, so single items can be absent or null.
 */
data class UserPrefCommUpdatesInput(
  val push: Optional<List<Optional<UserPrefCommInputUpdateItemInput?>?>> = Optional.Absent,
  val email: Optional<List<Optional<UserPrefCommInputUpdateItemInput?>?>> = Optional.Absent,
)
