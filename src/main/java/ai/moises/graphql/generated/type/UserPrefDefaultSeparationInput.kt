/*
 * Default separation input: a type string plus a list of stems whose entries may themselves be
 * null.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

data class UserPrefDefaultSeparationInput(
  val type: Optional<String?> = Optional.Absent,
  val stems: Optional<List<String?>?> = Optional.Absent,
)
