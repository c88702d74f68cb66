/*
 * Describes the playlistInvite query, which passes the inviteId operation variable as its id
 * argument. It returns a required Playlist whose fields are exactly those of a shared playlist
 * fragment.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.PlaylistFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object PlaylistInviteQuerySelections {
  /**
   * __typename lets the response be checked against the Playlist type condition, and the
   * fragment's fields are taken from getRoot.
   */
  private val __playlistInvite: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledFragment.Builder("Playlist", listOf("Playlist"))
    .selections(PlaylistFragmentSelections.getRoot()).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("playlistInvite", CompiledNotNullType(Playlist.type))
    .arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("inviteId")).build()
    ))
    .selections(__playlistInvite).build()
  )
}
