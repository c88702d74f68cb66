/*
 * Describes, as nested lists of compiled selections, which fields a user-profile query asks for:
 * the root selects user, user selects its scalar fields plus preferences and featureFlags, and
 * preferences selects __typename and a fragment spread. Each outer list reaches the inner one
 * through selections(...), so inner lists are declared above the lists that use them. A Kotlin
 * object runs its property initializers top to bottom, so a reference to a property declared later
 * would still be null.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.UserPreferencesFragmentSelections
import ai.moises.graphql.generated.type.EmailAddress
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.JSON
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserPref

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object UserProfileQuerySelections {
  /**
   * Apart from __typename, preferences takes all of its fields from the
   * UserPreferencesFragmentSelections root list, and that fragment applies only when the type is
   * UserPref.
   */
  private val preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull(),
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserPref",
      possibleTypes = listOf("UserPref"),
    ).selections(UserPreferencesFragmentSelections.root).build()
  )

  /**
   * Only id is marked notNull; every other user field may come back null.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull(),
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type,
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = EmailAddress.type,
    ).build(),
    CompiledField.Builder(
      name = "emailVerified",
      type = GraphQLBoolean.type,
    ).build(),
    CompiledField.Builder(
      name = "profilePictureUrl",
      type = GraphQLString.type,
    ).build(),
    CompiledField.Builder(
      name = "preferences",
      type = UserPref.type,
    ).selections(preferences).build(),
    CompiledField.Builder(
      name = "featureFlags",
      type = JSON.type,
    ).build()
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type,
    ).selections(user).build()
  )

  /**
   * Holds the same list as root.
   */
  val rootSelections: List<CompiledSelection> = root
}
