/*
 * Carries push and email flags, where Absent omits a flag and Present(null) sends an explicit
 * null.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

data class UserPrefCommUpdatesInput(
  val push: Optional<Boolean?> = Optional.Absent,
  val email: Optional<Boolean?> = Optional.Absent,
)
