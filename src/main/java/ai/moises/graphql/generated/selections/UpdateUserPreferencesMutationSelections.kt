/*
 * Describes the updateUser mutation that changes user preferences, along with the nested
 * preferences it reads back. The private lists nest inside each other: activity and updates each
 * hold push and email, communication holds both of them, preferences holds communication, and
 * updateUser holds preferences. As a result, the root ends four levels deep in nullable Boolean
 * leaves.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserPref
import ai.moises.graphql.generated.type.UserPrefComm
import ai.moises.graphql.generated.type.UserPrefCommActivity
import ai.moises.graphql.generated.type.UserPrefCommUpdates
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdateUserPreferencesMutationSelections {
  /**
   * Activity and updates select the same two fields, but each has its own list, one per parent
   * field.
   */
  private val __activity: List<CompiledSelection> = listOf(CompiledField.Builder(name = "push",
      type = GraphQLBoolean.type
  ).build(), CompiledField.Builder(name = "email", type = GraphQLBoolean.type).build())

  private val __updates: List<CompiledSelection> = listOf(CompiledField.Builder(name = "push",
      type = GraphQLBoolean.type
  ).build(), CompiledField.Builder(name = "email", type = GraphQLBoolean.type).build())

  /**
   * Both children are nullable object types, and each carries its own push and email selection.
   */
  private val __communication: List<CompiledSelection> = listOf(CompiledField.Builder(name = "activity",
      type = UserPrefCommActivity.type
  ).selections(__activity).build(), CompiledField.Builder(name = "updates", type =
      UserPrefCommUpdates.type).selections(__updates).build())

  private val __preferences: List<CompiledSelection> = listOf(CompiledField.Builder(name = "communication",
      type = UserPrefComm.type
  ).selections(__communication).build())

  private val __updateUser: List<CompiledSelection> = listOf(CompiledField.Builder(name =
      "preferences", type = UserPref.type).selections(__preferences).build())

  /**
   * Only the preferences variable is sent, wrapped as the preferences key of an object literal
   * passed to userProperties. updateUser is non-null, while every field nested below it may be
   * null.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "updateUser",
      type = User.type.notNull()
  ).arguments(listOf(CompiledArgument("userProperties", mapOf(
      "preferences" to CompiledVariable("preferences"))))).selections(__updateUser).build())
}
