/*
 * Describes the playlist query, which fetches one Playlist by the id variable together with its
 * creator and its guest connection. Selection lists are declared leaf-first: __creator and __node
 * come before __guests, and __guests before __playlist. Object properties initialize in
 * declaration order, so each parent finds its children already built.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.Creator
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Guest
import ai.moises.graphql.generated.type.Playlist
import ai.moises.graphql.generated.type.PlaylistGuestsConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import kotlin.reflect.jvm.internal.impl.types.model.utd.ObPYvxvCUSCf

public object PlaylistMembersQuerySelections {
  /**
   * Only the creator's id is non-null; name and avatar may be absent.
   */
  private val __creator: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("avatar", GraphQLString.type).build()
  )

  /**
   * Every guest field is nullable, including id. The middle field's name comes from a constant
   * defined elsewhere, not from a literal.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type).build(),
    CompiledField.Builder(ObPYvxvCUSCf.GhrpGSAsqyr, GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build()
  )

  /**
   * node is a non-null list of non-null Guest items, so an empty list is valid but a null entry is
   * not. totalCount and isFull are required alongside it.
   */
  private val __guests: List<CompiledSelection> = listOf(
    CompiledField.Builder("totalCount", CompiledNotNullType(GraphQLInt.type)).build(),
    CompiledField.Builder("isFull", CompiledNotNullType(GraphQLBoolean.type)).build(),
    CompiledField.Builder("node",
        CompiledNotNullType(CompiledListType(CompiledNotNullType(Guest.type)))).selections(__node)
        .build()
  )

  private val __playlist: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("name", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("creator", CompiledNotNullType(Creator.type)).selections(__creator).build(),
    CompiledField.Builder("guests", CompiledNotNullType(PlaylistGuestsConnection.type)).selections(__guests)
        .build()
  )

  /**
   * The root field is marked non-null, and so are all four playlist fields beneath it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("playlist", CompiledNotNullType(Playlist.type))
    .arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("id")).build()
    ))
    .selections(__playlist).build()
  )
}
