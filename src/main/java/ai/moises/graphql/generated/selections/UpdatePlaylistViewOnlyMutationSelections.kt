/*
 * Describes the response shape of a mutation that sets a playlist's viewOnly flag by id. It
 * returns a non-null Playlist, which is read through __typename and the shared Playlist fragment
 * selections.
 */
package ai.moises.graphql.generated.selections

import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountConstants.StringConstants
import ai.moises.graphql.generated.fragment.selections.PlaylistFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdatePlaylistViewOnlyMutationSelections {
  /**
   * This has the same nested shape as the plain playlist update: __typename, then the Playlist
   * fragment, which applies only when the returned type is Playlist.
   */
  private val __updatePlaylistViewOnly: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
  ).build(), CompiledFragment.Builder(
      typeCondition = "Playlist",
      possibleTypes = listOf("Playlist")
  ).selections(PlaylistFragmentSelections.getRoot()).build())

  /**
   * The root field name comes from StringConstants.fieldName rather than a literal, so the field
   * that is sent and parsed follows whatever that constant holds. The arguments are id and
   * viewOnly.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = StringConstants.fieldName,
      type = Playlist.type.notNull()
  ).arguments(listOf(CompiledArgument("id", CompiledVariable("id")),
      CompiledArgument("viewOnly", CompiledVariable("viewOnly")))).selections(__updatePlaylistViewOnly).build())
}
