/*
 * Lays out the user preferences selection tree: communication settings split into activity,
 * updates and collaboration, a demo playlist setting and a chord skill level. No field here is
 * marked notNull, so any branch or leaf may come back as null. Each nested field reuses a private
 * list that is built when the object is first accessed, and only root is public.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.ChordSkillLevel
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.UserPrefComm
import ai.moises.graphql.generated.type.UserPrefCommActivity
import ai.moises.graphql.generated.type.UserPrefCommCollaboration
import ai.moises.graphql.generated.type.UserPrefCommUpdates
import ai.moises.graphql.generated.type.UserPrefDemoPlaylist
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object UserPreferencesFragmentSelections {
  /**
   * The activity, updates and collaboration lists each hold the same two fields, push and email,
   * kept as a separate list for each group.
   */
  private val __activity = listOf(
    CompiledField.Builder(
      name = "push",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __updates = listOf(
    CompiledField.Builder(
      name = "push",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __collaboration = listOf(
    CompiledField.Builder(
      name = "push",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __communication = listOf(
    CompiledField.Builder(
      name = "activity",
      type = UserPrefCommActivity.type
    ).selections(__activity).build(),
    CompiledField.Builder(
      name = "updates",
      type = UserPrefCommUpdates.type
    ).selections(__updates).build(),
    CompiledField.Builder(
      name = "collaboration",
      type = UserPrefCommCollaboration.type
    ).selections(__collaboration).build()
  )

  private val __demoPlaylist = listOf(
    CompiledField.Builder(
      name = "hideFromLibrary",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * chordSkillLevel has no subselection, so it is read as a leaf value of type ChordSkillLevel,
   * unlike the two object fields before it.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "communication",
      type = UserPrefComm.type
    ).selections(__communication).build(),
    CompiledField.Builder(
      name = "demoPlaylist",
      type = UserPrefDemoPlaylist.type
    ).selections(__demoPlaylist).build(),
    CompiledField.Builder(
      name = "chordSkillLevel",
      type = ChordSkillLevel.type
    ).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
